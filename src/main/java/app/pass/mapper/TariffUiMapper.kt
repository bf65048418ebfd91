/*
 * Converts a tariff into its UI model and maps each pass meta, in order, to a UI meta of the same
 * kind. Only zone and generic metas carry data. The other kinds map to fixed values with no
 * fields, so the UI can tell which pass types the tariff offers.
 */
package app.pass.mapper

import com.zalririx.common.domain.model.PassMeta
import com.zalririx.common.domain.model.Tariff
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.model.Zone

class TariffUiMapper {
    fun toUiModel(data: Tariff): TariffUiModel {
        return TariffUiModel(
            id = data.id.value,
            name = data.name,
            passMetas = data.passMetas.map { passMeta ->
                when (passMeta) {
                    is PassMeta.Zones -> {
                        // Each zone becomes a Zone holding its raw id and name, in the same order;
                        // an empty zone list gives an empty Zones model.
                        PassMetaUiModel.Zones(zones = passMeta.zones.map { Zone(it.id.value, it.name) })
                    }
                    is PassMeta.Generic -> {
                        // Class availability and whether a valid-to date exists are worked out
                        // once here, so the UI model holds plain booleans rather than calling back
                        // into the meta.
                        PassMetaUiModel.Generic(
                            id = passMeta.id.value,
                            displayName = passMeta.displayName,
                            hasFirstClass = passMeta.hasFirstClass(),
                            hasSecondClass = passMeta.hasSecondClass(),
                            hasValidTo = passMeta.hasValidTo()
                        )
                    }
                    is PassMeta.HalfFare -> PassMetaUiModel.HalfFare
                    is PassMeta.Tariff -> PassMetaUiModel.Tariff
                    is PassMeta.VvvCard -> PassMetaUiModel.VvvCard
                    is PassMeta.CalsaRa -> PassMetaUiModel.CalsaRa
                }
            }
        )
    }
}
