package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.internal.JourneyEvent

/**
 * Where the station strategies hand their results.
 */
internal interface StationLookupControl {
    fun onStationsFound(stations: TimedStationsWithPosition)

    fun onStationsFound(stations: TimedStationsWithBeacon)

    fun onError(e: JourneyEvent)
}
