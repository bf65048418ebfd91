package com.zalririx.sdk.internal.services.tracking.flushing

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * Sends the events of a tracker to the backend while it runs and while it closes.
 */
interface FlushingScheduler {
    fun startFlushing(trackerId: TrackerId)

    fun startFlushingForClosing(trackerId: TrackerId)

    fun stopFlushing(trackerId: TrackerId)

    /**
     * The next flush of a running tracker, after [interval].
     */
    fun scheduleFlushing(trackerId: TrackerId, interval: Duration)

    fun onLateEventsFlushed()
}
