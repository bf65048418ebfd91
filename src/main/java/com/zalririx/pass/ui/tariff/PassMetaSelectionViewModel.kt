/*
 * Builds the row list for one tariff and hands it to the base view model's items: a title header
 * first, then one clickable row per pass meta. Tapping a row sends that row's pass meta to
 * liveData, so observers receive the chosen pass meta rather than the row.
 */
package com.zalririx.pass.ui.tariff

import adapter.StationItem
import androidx.recyclerview.widget.DividerItemDecoration
import base.BaseViewModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.tariff.model.TariffMetaLabelItemModel
import livedata.SingleLiveEvent

class PassMetaSelectionViewModel(
    itemDecoration: DividerItemDecoration,
) : BaseViewModel(itemDecoration) {

    /**
     * Carries the pass meta of the tapped row.
     */
    val liveData = SingleLiveEvent<PassMetaUiModel>()

    private fun createPassMetaItem(tariffId: String, passMeta: PassMetaUiModel): StationItem {
        // The row keeps the tariff id alongside the pass meta, but a click only forwards the pass
        // meta.
        val item = TariffMetaLabelItemModel.PassMetaItem(tariffId, passMeta)
        return StationItem(item, R.layout.item_tariff).apply {
            setOnClickListener { data ->
                (data as? TariffMetaLabelItemModel.PassMetaItem)?.let {
                    liveData.m(it.passMeta)
                }
            }
        }
    }

    fun showTariffs(tariff: TariffUiModel) {
        val tariffs = mutableListOf<StationItem>()
        val header = StationItem(StringResLabelUiModel(R.string.SelvaFenTariffCardsTitle), R.layout.header_text_item)
        tariffs += header
        // Rows follow the order of passMetas. If passMetas is empty, the list holds only the
        // header.
        tariffs += tariff.passMetas.map { createPassMetaItem(tariff.id, it) }
        items().m(tariffs)
    }
}
