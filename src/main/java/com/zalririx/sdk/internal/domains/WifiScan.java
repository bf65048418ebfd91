/*
 * Type for one Wi-Fi scan entry, constructed from BSSID, SSID and RSSI.
 */
package com.zalririx.sdk.internal.domains;

public class WifiScan {
    public WifiScan(String bssid, String ssid, int rssi) {
    }
}
