/*
 * Carries ready-to-show region settings values: names, a colour int for the region name, two
 * visibility flags and an accessibility label.
 */
package com.zalririx.oldtravel.ui.model

import androidx.annotation.ColorInt
import com.zalririx.common.ui.model.UiModel

data class RegionSettingsUiModel(
    val stationName: String,
    val multipleRegionsIndicatorIsVisible: Boolean,
    val regionName: String,
    @ColorInt val regionNameColor: Int,
    val changeStationIsVisible: Boolean,
    val accessibilityLabel: String
): UiModel
