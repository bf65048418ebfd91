/*
 * Builds the station dropdown from one StationItem per station, in the given order, followed by a
 * single OtherStationItem. All of these go to the shared DropDownList together with the station
 * placeholder text and the accessibility hint.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalririx.cc.sdk.R

@Composable
internal fun StationDropDownList(
    modifier: Modifier = Modifier,
    stations: List<UiStation>,
    customColors: CustomColors,
    enabled: Boolean = true,
    selectedOption: (Int, DropDownItem) -> Unit,
) {
    // Because the other-station entry is appended last, any index below stations.size maps to
    // stations[index]. With three stations, for example, index 3 is the other-station entry.
    val items = buildList<DropDownItem> {
        addAll(stations.map { StationItem(it) })
        add(OtherStationItem)
    }

    DropDownList(
        modifier = modifier,
        options = items,
        customColors = customColors,
        enabled = enabled,
        selectedOption = selectedOption,
        label = { StationDropDownPlaceholderText() },
        accessibilityHint = stringResource(R.string.zalririx_ccsdk_placeholder_station_selector),
        itemRenderer = StationDropDownMenuItemFactory(),
    )
}
