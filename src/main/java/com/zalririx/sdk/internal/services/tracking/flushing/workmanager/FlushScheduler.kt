/*
 * The two enqueue methods that take an interval return a UUID for the request they enqueue, while
 * cancelAll and the late-event scheduling return nothing.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.UUID

/**
 * Enqueues the flushing and scheduling work.
 */
interface FlushScheduler {
    fun cancelAll()

    fun enqueueSchedulingForLateEvents(trackerId: TrackerId)

    fun enqueueImmediateFlushing(trackerId: TrackerId, interval: Duration): UUID

    fun enqueueScheduling(trackerId: TrackerId, interval: Duration): UUID
}
