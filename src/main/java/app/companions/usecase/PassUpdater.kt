/*
 * Stores a pass for its holder through PassRepository and, only on success for a travel companion,
 * notifies that companion's passes changed.
 */
package app.companions.usecase

import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassHolder

import app.repository.PassRepository

internal class PassUpdater(
    private val passRepository: PassRepository,
    private val notifyCompanionPassesUpdated: NotifyCompanionPassesUpdated,
) {
    suspend fun updatePass(pass: Pass, passHolder: PassHolder): Result<Pass> =
        passRepository.storePass(pass, passHolder).onSuccess {
            if (passHolder is PassHolder.TravelCompanion) {
                notifyCompanionPassesUpdated(passHolder.id)
            }
        }
}
