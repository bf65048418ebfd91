/*
 * Converts an SDK tariff into a domain Tariff by copying its id value and name and converting each
 * of its pass metas in turn. Each pass meta is matched on its runtime SDK type and turned into the
 * matching domain PassMeta variant. Zone metas also convert their zones, and generic metas carry
 * their id, display name and class and validity flags. The mapper keeps no state.
 */
package app.pass2

import com.zalririx.common.domain.model.PassMeta
import com.zalririx.common.domain.model.PassMetaId
import com.zalririx.common.domain.model.PassZone
import com.zalririx.common.domain.model.PassZoneId
import com.zalririx.common.domain.model.Tariff
import com.zalririx.common.domain.model.TariffId
import com.zalririx.sdk.api.domains.pass.GenericPassMeta
import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta
import com.zalririx.sdk.api.domains.pass.CalsaRaMeta
import com.zalririx.sdk.api.domains.pass.TariffPassMeta
import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta
import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.pass.PassMeta as SdkPassMeta
import com.zalririx.sdk.api.domains.pass.tariff.Tariff as SdkTariff

class TariffMapper {
    /**
     * The when has no else branch, so it compiles only while every SDK pass meta subtype is listed
     * here; a new subtype in the SDK stops this from building until a branch is added.
     */
    private fun toDomainPassMeta(meta: SdkPassMeta): PassMeta =
        when (meta) {
            is ZonesPassMeta -> PassMeta.Zones(meta.zones().map(::toDomainZone))
            is TariffPassMeta -> PassMeta.Tariff
            is VvvCardPassMeta -> PassMeta.VvvCard
            is HalfFarePassMeta -> PassMeta.HalfFare
            is GenericPassMeta -> PassMeta.Generic(
                passMetaId = PassMetaId(meta.id()),
                displayName = meta.displayName(),
                hasFirstClass = meta.hasFirstClass(),
                hasSecondClass = meta.hasSecondClass(),
                hasValidTo = meta.hasValidTo()
            )
            is CalsaRaMeta -> PassMeta.CalsaRa
        }

    private fun toDomainZone(zone: Zone) = PassZone(
        id = PassZoneId(zone.id()),
        name = zone.name()
    )

    /**
     * The pass metas keep the SDK order, one domain meta for each SDK meta, and an empty SDK list
     * gives an empty domain list.
     */
    fun toDomainTariff(sdkTariff: SdkTariff) = Tariff(
        id = TariffId(sdkTariff.tariffId().value()),
        name = sdkTariff.name(),
        passMetas = sdkTariff.passMetas().map(::toDomainPassMeta)
    )
}
