package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.internal.domains.CheckInStationSource

/**
 * Finds the stations near the user, by position and by beacon, and tells its listeners.
 */
internal interface StationProvider {
    val stationsByPosition: StationsByPositionStrategy

    val stationsByBeacon: StationsByBeaconStrategy

    fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError?

    fun registerStationListener(stationListener: StationListener?)

    fun unregisterStationListener(stationListener: StationListener)

    /**
     * How the given station was found, or null when no current lookup result holds it.
     */
    fun findCheckInStationSource(station: Station?): CheckInStationSource?
}
