/*
 * Returns the selection store's current items by reading the value of getItems() once, without
 * observing later changes.
 */
package app.companion

import app.companions.domain.CompanionSelectionContract
import com.zalririx.companions.domain.model.CompanionSelectionItem

class SelectedCompanionsProvider(
    private val repository: CompanionSelectionContract,
) {
    fun getSelectedCompanions(): List<CompanionSelectionItem> = repository.getItems().value
}
