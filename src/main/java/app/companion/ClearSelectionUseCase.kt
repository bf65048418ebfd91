/*
 * Empties the companion selection by delegating directly to the selection repository.
 */
package app.companion

import app.companions.domain.CompanionSelectionContract

class ClearSelectionUseCase(
    private val repository: CompanionSelectionContract,
) {
    fun clearSelection() {
        repository.clearSelection()
    }
}
