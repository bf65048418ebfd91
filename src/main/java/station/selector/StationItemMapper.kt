/*
 * Builds radio-button list rows for stations, one per createItem call. The row whose station id
 * equals communityId is checked, and a click on a row passes its station to onStationSelected. Set
 * both fields before items are built or clicked.
 */
package station.selector

import app.list.adapter.ListItemModel
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.StationId
import com.zalririx.common.model.RadioButtonItemUiModel

class StationItemMapper {

    var communityId: StationId? = null
    var onStationSelected: ((Station) -> Unit)? = null

    fun createItem(data: Station): ListItemModel {
        val model = RadioButtonItemUiModel(
            title = data.name,
            subTitle = null,
            isChecked = data.id == communityId
        )

        return ListItemModel(
            data = model,
            layoutId = R.layout.item_selector_button_with_subtitle,
            itemClickListener = {
                onStationSelected?.invoke(data)
            }
        )
    }
}
