/*
 * Pairs a timestamp with a station list and the beacon they belong to; withDate returns a copy
 * with only the timestamp changed.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.services.beacons.Beacon

data class TimedStationsWithBeacon(
    val date: Instant,
    val stations: List<Station>,
    val beacon: Beacon,
) {
    fun withDate(date: Instant): TimedStationsWithBeacon {
        return TimedStationsWithBeacon(date, stations, beacon)
    }
}
