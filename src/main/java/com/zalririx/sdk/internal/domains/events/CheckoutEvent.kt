/*
 * Defines the serializable check-out payload with serial name "checkout", which adds to
 * TrackingEvent's source and timestamp a flag saying whether a warning led to it and its
 * CheckoutReason.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payload of the check-out event
 */
@Serializable
@SerialName("checkout")
internal class CheckoutEvent : TrackingEvent {
    @SerialName("fromWarning") val fromWarning: Boolean
    @SerialName("reason") val reason: CheckoutReason

    /**
     * The source and timestamp go to the TrackingEvent constructor, and the two fields are set
     * here.
     */
    constructor(fromWarning: Boolean, reason: CheckoutReason, eventSource: TrackingEventSource, timestamp: ServerClockTime) : super(eventSource, timestamp) {
        this.fromWarning = fromWarning
        this.reason = reason
    }
}
