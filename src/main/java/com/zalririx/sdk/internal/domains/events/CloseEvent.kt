/*
 * Defines the "closed" event, which adds no fields and carries only the source and timestamp
 * passed to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Close event
 */
@Serializable
@SerialName("closed")
internal class CloseEvent : TrackingEvent {
    constructor(source: TrackingEventSource, timestamp: ServerClockTime) : super(source, timestamp)
}
