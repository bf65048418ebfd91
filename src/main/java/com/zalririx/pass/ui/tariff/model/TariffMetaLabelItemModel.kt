/*
 * Produces display labels for tariff list entries: PassMetaItem chooses its text by the kind of
 * its pass meta, while TariffItem returns its stored title. A null Context makes the
 * resource-backed kinds yield an empty string.
 */
package com.zalririx.pass.ui.tariff.model

import android.content.Context
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassMetaUiModel
import pass.summary.TariffTitleFormatter

sealed class TariffMetaLabelItemModel {

    abstract fun resolveLabel(context: Context?): String

    data class PassMetaItem(
        private val tariffId: String,
        val passMeta: PassMetaUiModel
    ) : TariffMetaLabelItemModel() {
        /**
         * Zones and Tariff share one formatter call that uses tariffId and two string resources.
         * Generic falls back to empty when displayName is null, and any other kind gives an empty
         * label.
         */
        override fun resolveLabel(context: Context?): String = when (passMeta) {
            is PassMetaUiModel.Zones,
            is PassMetaUiModel.Tariff ->
                context?.resources?.let {
                    TariffTitleFormatter.format(
                        it,
                        tariffId,
                        R.string.SelvaFenZonePassName,
                        R.string.PassSettingsWeeklyMonthlyTicket
                    )
                }.orEmpty()
            is PassMetaUiModel.VvvCard ->
                context?.resources
                    ?.getString(R.string.SelvaFenVVVCard)
                    .orEmpty()
            is PassMetaUiModel.Generic ->
                passMeta.displayName.orEmpty()
            else -> ""
        }
    }

    data class TariffItem(private val title: String) : TariffMetaLabelItemModel() {
        override fun resolveLabel(context: Context?): String = title
    }
}
