/*
 * Pairs a timestamp with a station list, the position they were found for, and its accuracy.
 */
package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

data class TimedStationsWithPosition(
    val date: Instant,
    val stations: List<Station>,
    val position: GeoJsonPoint,
    val accuracy: Float,
)
