/*
 * Builds an ActivityEvent by copying the activity input's fields and resolving its timestamp, read
 * as milliseconds, against the server clock.
 */
package com.zalririx.sdk.internal.domains.events.eventFactory

import com.zalririx.sdk.internal.ActivityEventInput
import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.ServerTimeResolver
import com.zalririx.sdk.internal.domains.events.ActivityEvent

import kotlin.time.Duration.Companion.milliseconds

internal fun createTrackingEvent(event: ActivityEventInput, serverClock: ServerClock): ActivityEvent {
    // Uses event.timestamp rather than the duration that getEventTime reads, and the cast fails
    // unless serverClock is a ServerTimeResolver.
    return ActivityEvent(
        type = event.type,
        confidence = event.confidence,
        elapsedRealtime = event.elapsedRealtime,
        transition = event.transition,
        inertiaSeconds = event.inertiaSeconds,
        stabilitySeconds = event.stabilitySeconds,
        sequence = event.sequence,
        eventTime = (serverClock as ServerTimeResolver).resolve(event.timestamp.milliseconds)
    )
}
