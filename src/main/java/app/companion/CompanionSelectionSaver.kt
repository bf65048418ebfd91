/*
 * Removes one companion id from the selection store, then deletes the same id from the companion
 * repository, and returns the result of the delete call.
 */
package app.companion

import app.companions.domain.CompanionRepository
import app.companions.domain.CompanionSelectionContract
import com.zalririx.common.domain.model.CompanionId

class CompanionSelectionSaver(
    private val repository: CompanionRepository,
    private val selectionRepository: CompanionSelectionContract,
) {
    /**
     * Updates the companion selection in [selectionRepository] and then in [repository].
     */
    suspend fun saveSelection(selectionIds: String) = run {
        selectionRepository.removeCompanion(CompanionId(selectionIds))

        // This runs only after removeCompanion returns, so if the removal throws, the repository
        // delete is skipped.
        repository.deleteCompanion(selectionIds)
    }
}
