/*
 * Tracking event with source APP that carries a list of Wi-Fi scan entries along with its event
 * timestamp.
 */
package com.zalririx.sdk.internal.domains.events;

import com.zalririx.sdk.core.tracking.time.EventTimestamp;
import com.zalririx.sdk.internal.domains.TrackingEventSource;
import com.zalririx.sdk.internal.domains.TrackingEventType;
import com.zalririx.sdk.internal.domains.WifiScan;

import java.util.List;

public class WifiScanEvent extends TrackingEvent {

    private static final TrackingEventType EVENT_TYPE = TrackingEventType.WIFI_SCAN;

    private final List<WifiScan> wifiScans;

    public WifiScanEvent(EventTimestamp eventTimestamp, List<WifiScan> wifiScans) {
        super(EVENT_TYPE, TrackingEventSource.APP, eventTimestamp);
        // The list reference is stored as passed and returned as is by getWifiScans, so later
        // changes to that list show through.
        this.wifiScans = wifiScans;
    }

    public List<WifiScan> getWifiScans() {
        return wifiScans;
    }
}
