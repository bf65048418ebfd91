/*
 * Turns each passes-updated event into a companion Result. The event value goes to
 * saveCompanionId, and on success the companion is also passed to CompanionUseCase.execute before
 * that same Result is emitted.
 */
package app.companion

import app.companions.usecase.NotifyCompanionPassesUpdated
import com.zalririx.companions.domain.model.TravelCompanion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CompanionPassesNotifier(
    private val getCompanion: CompanionRepositoryWriter,
    private val updateCompanion: CompanionUseCase,
    private val notifyCompanionPassesUpdated: NotifyCompanionPassesUpdated
) {
    fun observeCompanions(): Flow<Result<TravelCompanion>> = notifyCompanionPassesUpdated.passesUpdated()
        .map {
            val companionResult = getCompanion.saveCompanionId(it.value)
            if (companionResult.isSuccess) updateCompanion.execute(companionResult.getOrThrow())
            companionResult
        }
}
