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
internal class ClockInfoEvent(@SerialName("fromCheckin") val isFromCheckin: Boolean, @SerialName("timeZone") val timeZone: String, source: TrackingEventSource, timestamp: ServerClockTime) : TrackingEvent(source, timestamp)
