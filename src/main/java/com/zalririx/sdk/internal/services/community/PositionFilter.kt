package com.zalririx.sdk.internal.services.community

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.absoluteValue

/**
 * Accepts a position only if it is both far enough from and long enough after the last accepted one.
 *
 * Extremes from this filtering:
 * - user stays in the same place. The detector will not do anything.
 */
internal class PositionFilter {

    companion object {
        /**
         * Both limits must be met: distance at least 2 and at least 10_000 ms apart.
         */
        private const val maxDistance = 2
        private const val maxTimeDifference = 10_000L

        /**
         * The absolute value makes argument order irrelevant.
         */
        fun millisBetween(currentEvent: PositionEvent, lastEvent: PositionEvent) =
            Duration.between(currentEvent.timestamp, lastEvent.timestamp).toMillis().absoluteValue
    }

    private var lastAccepted: PositionEvent? = null

    fun accept(positionEvent: PositionEvent): Boolean {
        // accept the first event
        return if (
            lastAccepted == null ||
            // accept if the distance is _enough_ and the time diff is _long enough_
            (lastAccepted!!.distanceBetween(positionEvent) >= maxDistance &&
                millisBetween(positionEvent, lastAccepted!!) >= maxTimeDifference)
        ) {
            // Only accepted events move the reference, so small steps add up until one is 2 away.
            lastAccepted = positionEvent
            true
        } else {
            false
        }
    }
}
