package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Station

/**
 * The outcome of the station lookup as the journey state machine sees it.
 */
sealed interface StationLookupState {
    data object Disabled : StationLookupState

    data object Loading : StationLookupState

    data object NoNearbyStation : StationLookupState

    data class Success(val stations: List<Station>) : StationLookupState
}

/**
 * No stations yet means Loading, an empty list NoNearbyStation.
 */
internal fun TimedStations?.toStationLookupState(): StationLookupState = when {
    this == null -> StationLookupState.Loading
    hasNoStations() -> StationLookupState.NoNearbyStation
    else -> StationLookupState.Success(stations)
}
