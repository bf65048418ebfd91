/*
 * Builds the UI model for a CalsaRa pass and hands each nested travel card to the injected card
 * mapper, so the card list keeps its order and length.
 */
package app.pass.mapper

import com.zalririx.common.domain.model.Pass
import com.zalririx.pass.ui.model.CalsaRaUiModel

class CalsaRaUiMapper(private val travelCardUiModelMapper: CalsaRaTravelCardUiMapper) {
    /**
     * The id and validity values stay nullable here, unlike in the card mapper, which substitutes
     * the current time.
     */
    fun toUiModel(pass: Pass.CalsaRa): CalsaRaUiModel {
        return CalsaRaUiModel(
            id = pass.id?.value,
            tariffId = pass.tariffId.value,
            classLevel = pass.classLevel,
            validFrom = pass.validFromTimestamp?.value,
            validUntil = pass.validUntilTimestamp?.value,
            ckmNumber = pass.ckmNumber,
            travelcards = pass.travelCards.map(travelCardUiModelMapper::toUiModel)
        )
    }
}
