/*
 * Converts any domain pass into its UI model with one `when` over the runtime type. The fields
 * shared by all passes are read once before branching. The CalsaRa branch builds the same fields
 * as CalsaRaUiMapper and passes nested cards to the injected card mapper. The last four branches
 * match travel card kinds and build card UI models inline, so a travel card given here yields a
 * card model rather than a pass model.
 */
package app.pass.mapper

import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.CalsaRaTravelCard
import com.zalririx.pass.ui.model.GenericPass
import com.zalririx.pass.ui.model.HalfFarePass
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.TariffPass
import com.zalririx.pass.ui.model.UnknownPassType
import com.zalririx.pass.ui.model.VvvCardPass
import com.zalririx.pass.ui.model.ZonePass

class PassUiModelMapper(private val travelCardUiModelMapper: CalsaRaTravelCardUiMapper) {
    fun toUiModel(data: Pass): PassUiModel {
        // The id is nullable for passes, so pass branches unwrap it with a safe call, while
        // tariffId is always unwrapped directly.
        val id = data.id
        val tariffId = data.tariffId
        val classLevel = data.classLevel
        // Validity is null when no timestamp exists; pass branches keep that null, while card
        // branches replace it with the current time.
        val validFrom = data.validFromTimestamp?.value
        val validUntil = data.validUntilTimestamp?.value
        return when (data) {
            is Pass.GenericPass -> {
                // Only generic passes carry a display name and meta id.
                GenericPass(
                    id = id?.value,
                    tariffId = tariffId.value,
                    classLevel = classLevel,
                    validFrom = validFrom,
                    validUntil = validUntil,
                    displayName = data.displayName,
                    metaId = data.metaId
                )
            }
            is Pass.HalfFarePass -> {
                // Half-fare passes carry only the shared fields.
                HalfFarePass(
                    id = id?.value,
                    tariffId = tariffId.value,
                    validFrom = validFrom,
                    validUntil = validUntil,
                    classLevel = classLevel
                )
            }
            is Pass.CalsaRa -> {
                // The travel cards are mapped in order by the injected mapper, so an empty card
                // list gives an empty list.
                CalsaRaUiModel(
                    id = id?.value,
                    tariffId = tariffId.value,
                    validFrom = validFrom,
                    validUntil = validUntil,
                    ckmNumber = data.ckmNumber,
                    travelcards = data.travelCards.map(travelCardUiModelMapper::toUiModel),
                    classLevel = classLevel
                )
            }
            is Pass.TariffPass -> {
                TariffPass(
                    id = id?.value,
                    tariffId = tariffId.value,
                    classLevel = classLevel,
                    validFrom = validFrom,
                    validUntil = validUntil
                )
            }
            is Pass.VvvCardPass -> {
                // The null-safe call keeps a missing name list as null instead of an empty array;
                // for example, two names become a two-element array.
                VvvCardPass(
                    id = id?.value,
                    tariffId = tariffId.value,
                    classLevel = classLevel,
                    validFrom = validFrom,
                    validUntil = validUntil,
                    number = data.number,
                    dominoNames = data.dominoNames?.toTypedArray(),
                    userImageId = data.userImageId
                )
            }
            is Pass.ZonePass -> {
                // Zone ids are unwrapped and copied into an array in the same order; for example,
                // three zones give a three-element array.
                ZonePass(
                    id = id?.value,
                    tariffId = tariffId.value,
                    classLevel = classLevel,
                    validFrom = validFrom,
                    validUntil = validUntil,
                    zoneIds = data.zoneIds.map { it.value }.toTypedArray()
                )
            }
            is Pass.UnknownPassType -> {
                // Unrecognised pass types still keep the shared fields.
                UnknownPassType(
                    id = id?.value,
                    tariffId = tariffId.value,
                    classLevel = classLevel,
                    validFrom = validFrom,
                    validUntil = validUntil
                )
            }
            is CalsaRaTravelCard.HalfFare -> {
                // The card id is unwrapped without a safe call, unlike the pass id above. A
                // missing validity falls back to System.currentTimeMillis() read directly, not
                // through Timestamp as in CalsaRaTravelCardUiMapper.
                CalsaRaTravelCardUiModel.HalfFare(
                    id = data.id.value,
                    tariffId = tariffId.value,
                    classLevel = data.classLevel,
                    displayValidityStart = data.displayValidityStart,
                    displayValidityEnd = data.displayValidityEnd,
                    validFrom = validFrom ?: System.currentTimeMillis(),
                    validUntil = validUntil ?: System.currentTimeMillis()
                )
            }
            is CalsaRaTravelCard.Tariff -> {
                // Same fields and fallbacks as the half-fare card branch.
                CalsaRaTravelCardUiModel.Tariff(
                    id = data.id.value,
                    tariffId = tariffId.value,
                    classLevel = data.classLevel,
                    displayValidityStart = data.displayValidityStart,
                    displayValidityEnd = data.displayValidityEnd,
                    validFrom = validFrom ?: System.currentTimeMillis(),
                    validUntil = validUntil ?: System.currentTimeMillis()
                )
            }
            is CalsaRaTravelCard.Unknown -> {
                // Unknown card kinds keep every field, so they can still be shown.
                CalsaRaTravelCardUiModel.Unknown(
                    id = data.id.value,
                    tariffId = tariffId.value,
                    classLevel = data.classLevel,
                    displayValidityStart = data.displayValidityStart,
                    displayValidityEnd = data.displayValidityEnd,
                    validFrom = validFrom ?: System.currentTimeMillis(),
                    validUntil = validUntil ?: System.currentTimeMillis()
                )
            }
            is CalsaRaTravelCard.Zone -> {
                // Zone cards keep their zone ids as a List, while ZonePass above gets an array.
                CalsaRaTravelCardUiModel.Zone(
                    id = data.id.value,
                    tariffId = tariffId.value,
                    classLevel = data.classLevel,
                    displayValidityStart = data.displayValidityStart,
                    displayValidityEnd = data.displayValidityEnd,
                    validFrom = validFrom ?: System.currentTimeMillis(),
                    validUntil = validUntil ?: System.currentTimeMillis(),
                    zoneIds = data.zoneIds.map { it.value }
                )
            }
        }
    }
}
