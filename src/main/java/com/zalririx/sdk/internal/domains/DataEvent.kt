/*
 * A tracking event of the "data" kind that carries a free-form JSON object labelled by a subtype
 * string. Its two internal constructors hand timing to the superclass in different shapes: either
 * one ServerClockTime, or the timestamp, clock source and device timestamp as separate values.
 * Both constructors set subtype and data the same way. toString prints only these two fields and
 * leaves out the inherited source and time fields.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import com.zalririx.sdk.api.domains.Instant

@Serializable
@SerialName("data")
class DataEvent : TrackingEvent {

    @SerialName("subtype")
    val subtype: String

    @SerialName("data")
    val data: JsonObject

    internal constructor(subtype: String, data: JsonObject, source: TrackingEventSource, timestamp: ServerClockTime) : super(source, timestamp) {
        this.subtype = subtype
        this.data = data
    }

    /**
     * Takes the timestamp, clock source and device timestamp separately instead of one
     * ServerClockTime.
     */
    internal constructor(
        source: TrackingEventSource,
        timestamp: Instant,
        clockSource: ClockSource,
        deviceTimestamp: Instant,
        subtype: String,
        data: JsonObject
    ) : super(source, timestamp, clockSource, deviceTimestamp) {
        this.subtype = subtype
        this.data = data
    }

    override fun toString(): String {
        return "DataEvent(subtype='$subtype', data=$data)"
    }
}
