/*
 * Records a ticket being closed as a tracking event from the app, serialized as "ticketClosed".
 * TrackingEvent handles its clock fields.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@Serializable
@SerialName("ticketClosed")
class TicketClosedEvent : TrackingEvent {
    constructor(timestamp: ServerClockTime): super(TrackingEventSource.APP, timestamp)
}
