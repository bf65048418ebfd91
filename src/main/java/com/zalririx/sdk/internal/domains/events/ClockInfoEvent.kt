/*
 * Defines the serializable "clockInfo" event, which adds a check-in flag and a time-zone string to
 * the source and timestamp kept by TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Clock information event
 */
@Serializable
@SerialName("clockInfo")
internal class ClockInfoEvent : TrackingEvent {
    @SerialName("fromCheckin") val isFromCheckin: Boolean
    /**
     * Stored exactly as passed in; nothing here checks its format.
     */
    @SerialName("timeZone") val timeZone: String

    constructor(isFromCheckin: Boolean, timeZone: String, source: TrackingEventSource, timestamp: ServerClockTime) : super(source, timestamp) {
        this.isFromCheckin = isFromCheckin
        this.timeZone = timeZone
    }
}
