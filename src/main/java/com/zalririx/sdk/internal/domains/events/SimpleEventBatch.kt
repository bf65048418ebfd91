/*
 * Holds a fixed list of tracking events as an EventBatch that uploads the whole list and needs no
 * cleanup.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.EventBatch

internal data class SimpleEventBatch(
    override val allEvents: List<TrackingEvent> = emptyList()
) : EventBatch {

    override val eventsToUpload: List<TrackingEvent>
        get() = allEvents

    override fun isEmpty(): Boolean = allEvents.isEmpty()

    override suspend fun cleanUp() {
        // Nothing to clean up.
    }
}
