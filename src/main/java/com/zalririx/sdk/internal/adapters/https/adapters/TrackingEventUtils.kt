/*
 * Returns a new list in the same order, where each PositionEvent is replaced by its normalize()
 * result and every other event is passed through unchanged.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

internal object TrackingEventUtils {
    @JvmStatic
    fun normalizeEvents(trackingEvents: List<TrackingEvent>): List<TrackingEvent> {
        return trackingEvents.map { evt ->
            when (evt) {
                is PositionEvent -> evt.normalize()
                else -> evt
            }
        }
    }
}
