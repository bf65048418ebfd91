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
internal class CheckoutEvent(@SerialName("fromWarning") val fromWarning: Boolean, @SerialName("reason") val reason: CheckoutReason, eventSource: TrackingEventSource, timestamp: ServerClockTime) : TrackingEvent(eventSource, timestamp)
