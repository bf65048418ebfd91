/*
 * Delegates to toStationLookupState: null gives Loading, no stations gives NoNearbyStation,
 * otherwise Success.
 */
package com.zalririx.sdk.internal.services.station

internal object StationMapper {
    fun mapStations(stations: TimedStations?): StationLookupState = stations.toStationLookupState()
}
