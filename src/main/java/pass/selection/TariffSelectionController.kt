/*
 * Turns a tariff into list rows and reports which pass meta the user picks. showTariff puts a
 * header row first, then one item row per pass meta, into the inherited state. Each item's click
 * listener sends its pass meta through the adapter event.
 */
package pass.selection

import androidx.recyclerview.widget.DividerItemDecoration
import app.list.adapter.ListItemModel
import livedata.SingleLiveEvent
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.tariff.model.TariffMetaLabelItemModel
import pass.details.ItemDecorationViewModel

class TariffSelectionController(itemDecoration: DividerItemDecoration) : ItemDecorationViewModel(itemDecoration) {

    val adapter = SingleLiveEvent<Any>()

    fun showTariff(tariff: TariffUiModel) {
        val list = mutableListOf<ListItemModel>(
            ListItemModel(
                StringResLabelUiModel(R.string.SelvaFenTariffCardsTitle),
                R.layout.header_text_item
            )
        )
        // With no pass metas, the list holds only the header.
        list.addAll(
            tariff.passMetas.map { createPassMetaItem(tariff.id, it) }
        )
        state.value = list
    }

    private fun createPassMetaItem(communityId: String, passMeta: PassMetaUiModel): ListItemModel {
        return ListItemModel(
            TariffMetaLabelItemModel.PassMetaItem(communityId, passMeta),
            R.layout.item_tariff
        ).apply {
            itemClickListener = { handlePassMetaClick(this@TariffSelectionController, it) }
        }
    }

    /**
     * The safe cast drops clicks whose model is not a PassMetaItem, so nothing is emitted for
     * them.
     */
    private fun handlePassMetaClick(controller: TariffSelectionController, model: Any) {
        (model as? TariffMetaLabelItemModel.PassMetaItem)?.let {
            controller.adapter.value = it.passMeta
        }
    }
}
