/*
 * Converts UI pass models into domain Pass and CalsaRaTravelCard values. toPass dispatches on the
 * concrete UI type, and each branch wraps raw ids, tariff ids and timestamps in their domain value
 * classes and passes class level through. Only CalsaRa passes reach toTravelCard, which maps their
 * nested cards one by one, keeping list order. The class holds no fields, so its results depend
 * only on the argument.
 */
package app.pass.mapper

import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassId
import com.zalririx.common.domain.model.PassZoneId
import com.zalririx.common.domain.model.CalsaRaTravelCard
import com.zalririx.common.domain.model.TariffId
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.pass.ui.model.GenericPass
import com.zalririx.pass.ui.model.HalfFarePass
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.TariffPass
import com.zalririx.pass.ui.model.UnknownPassType
import com.zalririx.pass.ui.model.VvvCardPass
import com.zalririx.pass.ui.model.ZonePass

/**
 * Each card subtype yields the domain subtype of the same name with the same class level. Ids,
 * tariff ids and both validity timestamps are non-null here and are wrapped without checks. Only
 * Zone cards carry extra data: each zone id is wrapped in a PassZoneId, keeping order, so ids x
 * and y become PassZoneId(x) and PassZoneId(y).
 */
class PassMapper {
    /**
     * Used for travel cards nested in a CalsaRa. Display validity strings are set to empty here,
     * while the top-level travel card branches in toPass keep the model's strings. A card
     * therefore maps differently depending on whether it arrives alone or inside a CalsaRa.
     */
    private fun toTravelCard(model: CalsaRaTravelCardUiModel): CalsaRaTravelCard {
        // With no else branch, a new CalsaRaTravelCardUiModel subtype stops this compiling until
        // it is mapped.
        return when (model) {
            is CalsaRaTravelCardUiModel.HalfFare ->
                CalsaRaTravelCard.HalfFare(
                    PassId(model.id), TariffId(model.tariffId),
                    model.classLevel, displayValidityStart = "", displayValidityEnd = "",
                    Timestamp(model.validFrom),
                    Timestamp(model.validUntil)
                )
            is CalsaRaTravelCardUiModel.Tariff ->
                CalsaRaTravelCard.Tariff(PassId(model.id), TariffId(model.tariffId), model.classLevel,
                    displayValidityStart = "", displayValidityEnd = "",
                    Timestamp(model.validFrom),
                    Timestamp(model.validUntil)
                )
            is CalsaRaTravelCardUiModel.Unknown ->
                CalsaRaTravelCard.Unknown(PassId(model.id), TariffId(model.tariffId), model.classLevel,
                    displayValidityStart = "", displayValidityEnd = "",
                    Timestamp(model.validFrom),
                    Timestamp(model.validUntil)
                )
            is CalsaRaTravelCardUiModel.Zone ->
                CalsaRaTravelCard.Zone(PassId(model.id), TariffId(model.tariffId), model.classLevel,
                    displayValidityStart = "", displayValidityEnd = "",
                    Timestamp(model.validFrom),
                    Timestamp(model.validUntil),
                    model.zoneIds.map { PassZoneId(it) }
                )
        }
    }

    /**
     * For the pass types, a null id, validFrom or validUntil stays null instead of being wrapped,
     * so a pass without an id maps to a domain pass with a null id. Only GenericPass carries
     * metaId and displayName. Only VvvCardPass carries number, domino names and user image id; a
     * null names list stays null, and otherwise toList turns it into a List. The when has no else,
     * so a new PassUiModel subtype needs a branch.
     */
    fun toPass(pass: PassUiModel): Pass = when (pass) {
        is GenericPass ->
            Pass.GenericPass(
                pass.id?.let { PassId(it) },
                TariffId(pass.tariffId),
                pass.classLevel,
                pass.validFrom?.let { Timestamp(it) },
                pass.validUntil?.let { Timestamp(it) },
                pass.metaId,
                pass.displayName
            )
        is HalfFarePass ->
            Pass.HalfFarePass(pass.id?.let { PassId(it) }, TariffId(pass.tariffId), pass.classLevel,
                pass.validFrom?.let { Timestamp(it) },
                pass.validUntil?.let { Timestamp(it) }
            )
        is TariffPass ->
            Pass.TariffPass(pass.id?.let { PassId(it) }, TariffId(pass.tariffId), pass.classLevel,
                pass.validFrom?.let { Timestamp(it) },
                pass.validUntil?.let { Timestamp(it) }
            )
        is UnknownPassType ->
            Pass.UnknownPassType(pass.id?.let { PassId(it) }, TariffId(pass.tariffId), pass.classLevel,
                pass.validFrom?.let { Timestamp(it) },
                pass.validUntil?.let { Timestamp(it) }
            )
        is VvvCardPass ->
            Pass.VvvCardPass(pass.id?.let { PassId(it) }, TariffId(pass.tariffId), pass.classLevel,
                pass.validFrom?.let { Timestamp(it) },
                pass.validUntil?.let { Timestamp(it) },
                pass.number,
                dominoNames = pass.dominoNames?.toList(),
                userImageId = pass.userImageId
            )
        is ZonePass ->
            Pass.ZonePass(pass.id?.let { PassId(it) }, TariffId(pass.tariffId), pass.classLevel,
                pass.validFrom?.let { Timestamp(it) },
                pass.validUntil?.let { Timestamp(it) },
                pass.zoneIds.map { PassZoneId(it) }
            )
        is CalsaRaUiModel ->
            Pass.CalsaRa(
                pass.id?.let { PassId(it) }, TariffId(pass.tariffId), pass.classLevel,
                pass.validFrom?.let { Timestamp(it) },
                pass.validUntil?.let { Timestamp(it) },
                pass.ckmNumber,
                pass.travelcards.map { toTravelCard(it) }
            )
        is CalsaRaTravelCardUiModel.HalfFare ->
            CalsaRaTravelCard.HalfFare(
                PassId(pass.id), TariffId(pass.tariffId),
                pass.classLevel,
                pass.displayValidityStart, pass.displayValidityEnd,
                Timestamp(pass.validFrom),
                Timestamp(pass.validUntil)
            )
        is CalsaRaTravelCardUiModel.Tariff ->
            CalsaRaTravelCard.Tariff(
                PassId(pass.id), TariffId(pass.tariffId), pass.classLevel,
                pass.displayValidityStart, pass.displayValidityEnd,
                Timestamp(pass.validFrom),
                Timestamp(pass.validUntil)
            )
        is CalsaRaTravelCardUiModel.Unknown ->
            CalsaRaTravelCard.Unknown(
                PassId(pass.id), TariffId(pass.tariffId), pass.classLevel,
                pass.displayValidityStart, pass.displayValidityEnd,
                Timestamp(pass.validFrom),
                Timestamp(pass.validUntil)
            )
        is CalsaRaTravelCardUiModel.Zone ->
            CalsaRaTravelCard.Zone(
                PassId(pass.id), TariffId(pass.tariffId), pass.classLevel,
                pass.displayValidityStart, pass.displayValidityEnd,
                Timestamp(pass.validFrom),
                Timestamp(pass.validUntil),
                pass.zoneIds.map { PassZoneId(it) }
            )
    }
}
