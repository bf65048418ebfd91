/*
 * Gets timed station updates, or a JourneyEvent describing a lookup error.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.internal.JourneyEvent

internal interface StationListener {
    fun onStationsUpdated(stations: TimedStations)

    fun onError(e: JourneyEvent)
}
