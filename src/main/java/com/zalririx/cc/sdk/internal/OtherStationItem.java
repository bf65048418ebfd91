package com.zalririx.cc.sdk.internal;

import com.zalririx.cc.sdk.SdkResources;

public final class OtherStationItem extends StationDropDownItem {
    /**
     * Has no station, so getValue returns null; it is always selectable.
     */
    public static final OtherStationItem INSTANCE = new OtherStationItem();

    public OtherStationItem() {
        super(SdkResources.string.zalririx_ccsdk_station_selector_other, 0);
    }

}
