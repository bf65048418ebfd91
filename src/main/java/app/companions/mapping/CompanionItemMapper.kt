/*
 * Builds UI list items from travel companions: each keeps its id, a missing display name becomes
 * an empty string, its passes are mapped through PassUiModelMapper and paired with the tariffs,
 * and its subtype picks the CompanionType.
 */
package app.companions.mapping

import com.zalririx.common.domain.model.CompanionType
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.companions.ui.list.model.CompanionItem
import com.zalririx.companions.ui.list.model.PassData

import app.pass.mapper.PassUiModelMapper

internal class CompanionItemMapper(private val passUiModelMapper: PassUiModelMapper) {
    /**
     * Output keeps the input order and size, and every item shares the same tariffs list.
     */
    fun toCompanionItems(data: List<TravelCompanion>, tariffs: List<TariffUiModel>): List<CompanionItem> = data.map { companion ->
        CompanionItem(
            id = companion.id,
            name = companion.displayName.orEmpty(),
            passData = PassData(tariffs, companion.passes.map(passUiModelMapper::toUiModel)),
            companionType = when (companion) {
                is TravelCompanion.HumanCompanion -> CompanionType.HUMAN
                is TravelCompanion.BikeCompanion -> CompanionType.BIKE
                is TravelCompanion.DogCompanion -> CompanionType.DOG
            },
        )
    }
}
