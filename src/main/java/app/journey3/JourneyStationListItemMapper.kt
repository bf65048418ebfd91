/*
 * Wraps a station UI model in a ListItemModel and chooses the row layout from the model's type.
 */
package app.journey3

import com.zalririx.androidkit.R
import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel
import app.list.adapter.ListItemModel

internal class JourneyStationListItemMapper {

    /**
     * Both start variants share the start layout. The exhaustive when means any new station UI
     * type needs a layout chosen here.
     */
    fun toListItem(data: JourneyStationUiModel): ListItemModel = ListItemModel(
        data = data,
        layoutId = when (data) {
            is JourneyStationUiModel.Start -> R.layout.item_journey_station_pt_start
            is JourneyStationUiModel.StartWithIcon -> R.layout.item_journey_station_pt_start
            is JourneyStationUiModel.Intermediate -> R.layout.item_journey_station_intermediate
            is JourneyStationUiModel.End -> R.layout.item_journey_station_pt_end
        }
    )
}
