/*
 * Keeps the latest position-based and beacon-based station results, either of which may be absent.
 */
package com.zalririx.sdk.internal.services.station

internal data class LastKnownStations(
    var byPosition: TimedStationsWithPosition?,
    var byBeacon: TimedStationsWithBeacon?
) {
    fun isEmpty(): Boolean =
        byPosition == null && byBeacon == null
}
