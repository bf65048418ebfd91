/*
 * Decides whether a stream of position events has settled by comparing each event with the
 * previous one and counting consecutive matches until the count reaches three. State carries
 * across calls until reset clears it.
 */
package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class PositionStabilityFilter {

    private var lastEvent: PositionEvent? = null
    private var stableCount = 0

    fun reset() {
        lastEvent = null
        stableCount = 0
    }

    fun isPositionStable(positionEvent: PositionEvent): Boolean {
        val previousEvent = lastEvent
        lastEvent = positionEvent

        // Initial position is never stable
        if (previousEvent == null) {
            // The first event sets the count to 1, so two following stable events reach 3 and
            // stability can first be reported on the third event.
            stableCount++
            return false
        }

        // Stable requires the same position within tolerance and a strictly larger accuracy value;
        // equal accuracy counts as unstable.
        val isStable =
            (isSamePosition(previousEvent.position, positionEvent.position) &&
                positionEvent.accuracy > previousEvent.accuracy)

        // Any unstable event drops the count to 0, after which three consecutive stable events are
        // needed again.
        stableCount = if (isStable) stableCount + 1 else 0

        // Position reaches stability after 3 consecutive stable events
        return stableCount >= 3
    }

    private fun isSamePosition(p1: GeoJsonPoint, p2: GeoJsonPoint): Boolean {
        // Points without exactly two coordinates never match. Each axis may differ by up to
        // 0.0001, e.g. 10.00005 and 10.0001 match.
        if (p1.coordinates().size != 2 || p2.coordinates().size != 2) return false
        return (kotlin.math.abs(p1.coordinates()[1] - p2.coordinates()[1]) <= LOCATION_APPROXIMATE_TOLERANCE) &&
            (kotlin.math.abs(p1.coordinates()[0] - p2.coordinates()[0]) <=
                LOCATION_APPROXIMATE_TOLERANCE)
    }

    internal companion object {
        const val LOCATION_APPROXIMATE_TOLERANCE = 0.0001
    }
}
