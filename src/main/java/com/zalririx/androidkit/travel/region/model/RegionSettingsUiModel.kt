package com.zalririx.androidkit.travel.region.model

import androidx.annotation.ColorInt
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

/**
 * Model to transport data about the region settings.
 * @param stationName name of the station
 * @param multipleCommunitiesIndicatorVisibility visibility of the multiple communities indicator
 * @param communityName name of the community
 * @param communityNameColor color for the community name
 * @param changeStationVisibility visibility of the change station element
 * @param accessibilityLabel accessibility label for the region settings
 */
internal data class RegionSettingsUiModel(
    val stationName: String,
    val multipleCommunitiesIndicatorVisibility: Visibility,
    val communityName: String,
    @ColorInt val communityNameColor: Int,
    val changeStationVisibility: Visibility,
    val accessibilityLabel: String,
) : UiModel
