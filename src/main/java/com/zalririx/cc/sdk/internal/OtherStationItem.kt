package com.zalririx.cc.sdk.internal

import com.zalririx.cc.sdk.SdkResources

/**
 * Has no station, so its value is null; it is always selectable.
 */
internal object OtherStationItem : StationDropDownItem(SdkResources.string.zalririx_ccsdk_station_selector_other, 0)
