package app.companion

import app.companion.repository.CompanionRepository
import app.companion.repository.CompanionSelectionContract

class CompanionSelectionSaver(
    private val repository: CompanionRepository,
    private val selectionRepository: CompanionSelectionContract,
) {
    /**
     * Updates the companion selection in [selectionRepository] and then in [repository].
     */
    suspend fun saveSelection(selectionIds: String) = run {
        // The selection store is updated first; if it throws, the repository save never runs.
        selectionRepository.select(selectionIds)

        repository.saveSelection(selectionIds)
    }
}
