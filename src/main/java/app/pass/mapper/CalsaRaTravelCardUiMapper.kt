/*
 * Converts one domain travel card into the UI model of the matching card kind. Each branch unwraps
 * the id and tariffId wrappers to raw values and copies class level and the display validity
 * fields unchanged. Zone cards also carry their zone ids. The mapper holds no state, so one
 * instance can serve any number of callers.
 */
package app.pass.mapper

import com.zalririx.common.domain.model.CalsaRaTravelCard
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel

/**
 * Maps a single travel card, and both PassUiModelMapper and CalsaRaUiMapper use it for the cards
 * nested in a Swiss pass. Zone ids are unwrapped to raw values in their original order.
 */
class CalsaRaTravelCardUiMapper {
    // Missing validity timestamps fall back to the current time
    fun toUiModel(data: CalsaRaTravelCard): CalsaRaTravelCardUiModel {
        // This `when` is used as an expression with no else, so the compiler requires these four
        // branches to cover every card kind; adding a kind means adding a branch here. Each
        // fallback calls System.currentTimeMillis() separately and reads it through a new
        // Timestamp. If both timestamps are null, validFrom is therefore read a moment before
        // validUntil, giving a window of zero or a few milliseconds.
        return when (data) {
            is CalsaRaTravelCard.HalfFare -> CalsaRaTravelCardUiModel.HalfFare(
                id = data.id.value,
                tariffId = data.tariffId.value,
                classLevel = data.classLevel,
                displayValidityStart = data.displayValidityStart,
                displayValidityEnd = data.displayValidityEnd,
                validFrom = data.validFromTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
                validUntil = data.validUntilTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
            )
            is CalsaRaTravelCard.Tariff -> CalsaRaTravelCardUiModel.Tariff(
                id = data.id.value,
                tariffId = data.tariffId.value,
                classLevel = data.classLevel,
                displayValidityStart = data.displayValidityStart,
                displayValidityEnd = data.displayValidityEnd,
                validFrom = data.validFromTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
                validUntil = data.validUntilTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
            )
            is CalsaRaTravelCard.Unknown -> CalsaRaTravelCardUiModel.Unknown(
                id = data.id.value,
                tariffId = data.tariffId.value,
                classLevel = data.classLevel,
                displayValidityStart = data.displayValidityStart,
                displayValidityEnd = data.displayValidityEnd,
                validFrom = data.validFromTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
                validUntil = data.validUntilTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
            )
            is CalsaRaTravelCard.Zone -> CalsaRaTravelCardUiModel.Zone(
                id = data.id.value,
                tariffId = data.tariffId.value,
                classLevel = data.classLevel,
                displayValidityStart = data.displayValidityStart,
                displayValidityEnd = data.displayValidityEnd,
                validFrom = data.validFromTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
                validUntil = data.validUntilTimestamp?.value ?: Timestamp(System.currentTimeMillis()).value,
                zoneIds = data.zoneIds.map { it.value }
            )
        }
    }
}
