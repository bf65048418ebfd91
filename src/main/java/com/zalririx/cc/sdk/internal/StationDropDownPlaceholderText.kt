/*
 * Shows the station selector placeholder, loaded from a string resource and passed to
 * MandatoryLabel, so it is shown as a mandatory label.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalririx.cc.sdk.R

@Composable
internal fun StationDropDownPlaceholderText() {
    MandatoryLabel(
        text =
            stringResource(
                id = R.string.zalririx_ccsdk_placeholder_station_selector,
            ),
    )
}
