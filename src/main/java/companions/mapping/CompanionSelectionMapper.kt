/*
 * Turns a companion selection plus the known tariffs into the flat row list for the companion
 * selection screen. toItemList puts selected companions first, then one Helper row, then
 * unselected ones. Each row comes from createCompanionItem, which picks the type tag and the name
 * fallback for each companion kind and hands the pass text to the injected PassSummaryFormatter.
 */
package companions.mapping

import android.content.res.Resources
import com.zalririx.common.R
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.domain.model.CompanionSelections
import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.companions.ui.selection.model.CompanionSelectionItemUiModel
import com.zalririx.common.domain.model.Tariff
import pass.summary.PassSummaryFormatter

internal class CompanionSelectionMapper(
    private val resources: Resources,
    private val getFormattedPassesNames: PassSummaryFormatter
) {

    /**
     * Callers can rely on the order: every row before Helper is selected and every row after it is
     * not; with no companions the list holds only Helper.
     */
    fun toItemList(companions: CompanionSelections, tariffs: List<Tariff>) = mutableListOf<CompanionSelectionItemUiModel>().apply {
        addAll(companions.selected.map { createCompanionItem(it, selected = true, tariffs) })
        add(CompanionSelectionItemUiModel.Helper)
        addAll(companions.notSelected.map { createCompanionItem(it, selected = false, tariffs) })
    }

    /**
     * Bike and dog rows fall back to a label only when displayName is null, so an empty name shows
     * as empty; human rows fall back when the joined name is blank.
     */
    private fun createCompanionItem(companion: TravelCompanion, selected: Boolean, tariffs: List<Tariff>) =
            when (companion) {
                is TravelCompanion.HumanCompanion -> CompanionSelectionItemUiModel.Companion(
                    companion.id,
                    "${companion.firstName} ${companion.lastName}".ifBlank {
                        // Two empty name parts join to a single space, which is blank, so the
                        // localised person label is used; one empty part keeps a stray space.
                        resources.getString(R.string.CompanionNameFallbackPerson)
                    },
                    selected,
                    CompanionType.HUMAN,
                    getFormattedPassesNames.buildSummary(companion.passes, tariffs)
                )
                is TravelCompanion.BikeCompanion -> CompanionSelectionItemUiModel.Companion(
                    companion.id,
                    companion.displayName ?: resources.getString(R.string.CompanionNameFallbackBike),
                    selected,
                    CompanionType.BIKE,
                    getFormattedPassesNames.buildSummary(companion.passes, tariffs)
                )
                is TravelCompanion.DogCompanion -> CompanionSelectionItemUiModel.Companion(
                    companion.id,
                    companion.displayName ?: resources.getString(R.string.CompanionNameFallbackDog),
                    selected,
                    CompanionType.DOG,
                    getFormattedPassesNames.buildSummary(companion.passes, tariffs)
                )
            }
}
