/*
 * Defines a serializable tracking event tagged "warning" that adds no fields of its own.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@Serializable @SerialName("warning")
class WarningEvent : TrackingEvent {

    /**
     * The source is always APP, so only the timestamp differs between instances.
     */
    constructor(timestamp: ServerClockTime) : super(
        source = TrackingEventSource.APP,
        timestamp = timestamp
    )
}
