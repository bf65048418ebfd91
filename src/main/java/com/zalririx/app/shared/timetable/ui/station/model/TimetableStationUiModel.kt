/*
 * Holds the data for one station row in the timetable UI, with defaults so that callers need only
 * give an id and a name. The companion helper swaps only the item shape.
 */
package com.zalririx.app.shared.timetable.ui.station.model

import com.zalririx.app.shared.timetable.ui.common.model.PublicTransportModeUiModel
import unnamed.SelectionSource
import unnamed.StationIcon
import unnamed.StationIcons

/**
 * A station item shown in the timetable UI.
 */
internal data class TimetableStationUiModel(
    val id: String,
    val name: String,
    val publicTransportMode: PublicTransportModeUiModel = PublicTransportModeUiModel.OTHER,
    val icon: StationIcon = StationIcons.defaultIcon,
    val itemShape: TimetableStationItemShape = TimetableStationItemShape.Single,
    val addBottomSeparator: Boolean = false,
    val selectionSource: SelectionSource = SelectionSource.NEW_SEARCH,
) {
    companion object {
        /**
         * Uses copy, so the given model stays unchanged and the result keeps every other field as
         * it was.
         */
        fun withItemShape(
            model: TimetableStationUiModel,
            shape: TimetableStationItemShape,
        ): TimetableStationUiModel = model.copy(itemShape = shape)
    }
}
