/*
 * Holds the serialized fields that every tracking event shares: its source, its time, the clock
 * that produced that time, and the device's own time. The shown subclasses call the second
 * constructor, which splits a ServerClockTime into a time and a ClockSource and reads the device
 * clock itself. The first constructor stores all four values as given.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.ClockSource
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ClockSource2
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.utils.SystemClock2
import com.zalririx.sdk.internal.utils.InstantMillisSerializer

/**
 * The base tracking event.
 */
@Serializable
abstract class TrackingEvent {
    @SerialName("source")
    val source: TrackingEventSource
    @SerialName("timestamp")
    @Serializable(with = InstantMillisSerializer::class)
    val timestamp: Instant
    @SerialName("clockSource")
    val clockSource: ClockSource
    @SerialName("deviceTimestamp")
    @Serializable(with = InstantMillisSerializer::class)
    val deviceTimestamp: Instant

    /**
     * Left out of the serialized form, so a deserialized event carries 0 until code assigns it.
     */
    @Transient
    var persistenceId: Long = 0L

    protected constructor(source: TrackingEventSource, timestamp: Instant, clockSource: ClockSource, deviceTimestamp: Instant) {
        this.source = source
        this.timestamp = timestamp
        this.clockSource = clockSource
        this.deviceTimestamp = deviceTimestamp
    }

    protected constructor(source: TrackingEventSource, timestamp: ServerClockTime) {
        this.source = source
        this.timestamp = timestamp.time
        // Turns the clock service's source into the serialized ClockSource. For example,
        // OFFSET_SERVER_CLOCK becomes CLIENT_SERVER_FIXED_OFFSET, and any unlisted value falls
        // back to CLIENT.
        this.clockSource = when (timestamp.source) {
            ClockSource2.DEVICE_TIME -> ClockSource.CLIENT
            ClockSource2.SERVER_CLOCK -> ClockSource.CLIENT_SERVER
            ClockSource2.OFFSET_SERVER_CLOCK -> ClockSource.CLIENT_SERVER_FIXED_OFFSET
            else -> ClockSource.CLIENT
        }
        // Read when the object is built, so it can differ from timestamp whenever that came from a
        // server clock.
        this.deviceTimestamp = SystemClock2.clock().now()
    }
}
