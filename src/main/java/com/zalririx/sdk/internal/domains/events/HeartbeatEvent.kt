/*
 * Defines a serializable tracking event that has only the source and server-clock timestamp it
 * passes to TrackingEvent, serialized under the name "heartbeat".
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@Serializable
@SerialName("heartbeat")
class HeartbeatEvent : TrackingEvent {
    /**
     * The class adds no fields, so a heartbeat is told apart only by its serial name.
     */
    constructor(
        source: TrackingEventSource,
        timestamp: ServerClockTime
    ) : super(source, timestamp)

}
