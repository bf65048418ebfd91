/*
 * Pairs a list of stations with the instant at which they were obtained.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

internal data class TimedStations(val date: Instant, val stations: List<Station>) {

    fun hasNoStations(): Boolean = stations.isEmpty()
}
