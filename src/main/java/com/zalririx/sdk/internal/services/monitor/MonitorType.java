/*
 * Lists ten monitor categories, such as power, connectivity, position and Bluetooth status.
 */
package com.zalririx.sdk.internal.services.monitor;

public enum MonitorType {
    ACTIVITY,
    CONNECTIVITY,
    POSITION,
    POWER,
    LIFECYCLE,
    CLOCK_INFO,
    BEACON_SCAN,
    TRACKING_IDLE,
    IDLE_ANALYTICS,
    BLUETOOTH_STATUS,
}
