/*
 * Fetches a pass for a holder through PassRepository and, only on success for a travel companion,
 * notifies that companion's passes changed.
 */
package app.companions.usecase

import com.zalririx.common.domain.model.PassHolder
import com.zalririx.common.domain.model.PassId

import app.repository.PassRepository

internal class PassLinker(
    private val notifyCompanionPassesUpdated: NotifyCompanionPassesUpdated,
    private val passRepository: PassRepository,
) {
    suspend fun linkPass(passId: String, passHolder: PassHolder): Result<PassId> =
        passRepository.fetchPass(passId, passHolder).onSuccess {
            // Other holder kinds get no notification; the Result is returned unchanged either way.
            if (passHolder is PassHolder.TravelCompanion) {
                notifyCompanionPassesUpdated(passHolder.id)
            }
        }
}
