package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

/**
 * Where the events of the running tracker are stored until they are flushed.
 */
internal interface TrackingEventBuffer {
    fun setTrackerStateSource(trackerStateSource: TrackerStateSource?)

    fun pushEvent(event: TrackingEvent)

    fun isCloseEventPending(): Boolean

    fun close(closeEvent: CloseEvent)
}
