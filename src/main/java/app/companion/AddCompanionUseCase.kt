/*
 * Toggles a companion in the selection: one already selected is removed, otherwise it is added
 * only if a total limit and then a per-type limit allow it. Every outcome is a Result, and a
 * refused add carries a CompanionSelection value naming the limit that was hit.
 */
package app.companion

import timber.log.Timber
import app.companions.domain.CompanionSelectionContract
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.domain.model.CompanionSelectionItem
import com.zalririx.companions.ui.selection.model.CompanionSelectionItemUiModel
import selection.CompanionSelection

class AddCompanionUseCase(
    private val selectionRepository: CompanionSelectionContract,
    private val maximalCompanionSelection: GetMaximalCompanionCount,
    private val hasReachedMaxCompanionPerType: CompanionLimitChecker,
) {
    suspend fun addCompanion(companion: CompanionSelectionItemUiModel.Companion): Result<Unit> {
        val currentSelection = selectionRepository.findCompanionName(companion.id)

        if (currentSelection != null) {
            // Already selected: deselect it
            selectionRepository.removeCompanion(companion.id)
            return Result.success(Unit)
        } else {
            // Takes the current snapshot of the selection flow, so both limits are checked against
            // the selection as it stands at this moment.
            val selections = selectionRepository.getItems().value

            val maxSelection = maximalCompanionSelection.getMaximalCompanionCount()
            // The check runs before adding, so with a maximum of 3 and 3 already selected the
            // fourth is refused, and a maximum of 0 refuses every add.
            if (selections.size >= maxSelection) {
                Timber.d("Reached Max Total of: $maxSelection companions")
                return Result.failure(CompanionSelection.MaxCompanionSelection)
            }

            val selectionItem =
                CompanionSelectionItem(companion.id, companion.type)
            // The per-type check sees the list as it would be after adding, not the current one.
            val withNextItem = selections + selectionItem

            if (hasReachedMaxCompanionPerType.isLimitExceeded(withNextItem, selectionItem.type)) {
                Timber.d("Reached Max Companions Per type: ${selectionItem.type}")
                val error = when (companion.type) {
                    CompanionType.HUMAN -> CompanionSelection.MaxHumanCompanionSelection
                    CompanionType.DOG -> CompanionSelection.MaxDogsCompanionSelection
                    CompanionType.BIKE -> CompanionSelection.MaxBikesCompanionSelection
                }
                return Result.failure(error)
            } else {
                selectionRepository.addCompanion(companion.id, companion.type)
                return Result.success(Unit)
            }
        }
    }
}
