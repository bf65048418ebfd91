/*
 * Keeps positions recorded after checkout whose accuracy value is at most 100. Each kept position
 * is forwarded to the listener, and a batch is signalled once enough distinct coordinates are
 * stored. Position events and direct addPosition calls follow the same path under a lock on the
 * stored set.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.community.geometry.Latitude
import com.zalririx.sdk.internal.services.community.geometry.Longitude
import com.zalririx.sdk.internal.services.position.PositionListener

internal class PositionCollector(
    private val listener: TrackingListener,
    private val checkoutTime: Instant,
) : PositionListener {
    private val maxAccuracy = 100
    private val batchSize = 3
    /**
     * Duplicates are merged, so a repeated latitude and longitude is forwarded again without
     * raising the count.
     */
    private var collectedPositions = mutableSetOf<Coordinate>()

    override val accuracyLevel: PositioningAccuracyLevel
        get() = PositioningAccuracyLevel.HIGH

    override fun onPositionEvent(positionEvent: PositionEvent) {
        addPosition(positionEvent)
    }

    fun addPosition(positionEvent: PositionEvent) {
        synchronized(collectedPositions) {
            if (isAcceptable(positionEvent)) {
                collectedPositions.add(
                    Coordinate(
                        Latitude(positionEvent.getLatitude()),
                        Longitude(positionEvent.getLongitude())
                    )
                )

                listener.onPosition(positionEvent)

                // Fires on every accepted event from the third distinct coordinate on, since the
                // set is never cleared.
                if (collectedPositions.size >= batchSize) {
                    listener.onBatchCollected()
                }
            }
        }
    }

    private fun isAcceptable(event: PositionEvent): Boolean {
        // Strict isAfter rejects an event stamped exactly at checkoutTime, while an accuracy of
        // exactly 100 passes.
        return event.timestamp.isAfter(checkoutTime) && event.accuracy <= maxAccuracy
    }
}
