/*
 * A serializable tracking event, tagged "ptState" when serialized, that adds an inPt flag, a
 * tmdVersion string and an eventBufferDuration to what its TrackingEvent base holds. One
 * constructor hands source, timestamp, clockSource and deviceTimestamp to the base, and the other
 * hands only source and an EventTime.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.EventTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

@Serializable
@SerialName("ptState")
public class PtStateEvent : TrackingEvent {
    @SerialName("inPt")
    public val inPt: Boolean

    @SerialName("tmdVersion")
    public val tmdVersion: String

    @SerialName("eventBufferDuration")
    public val eventBufferDuration: Long

    public constructor(source: TrackingEventSource, timestamp: Instant, clockSource: ClockSource, deviceTimestamp: Instant,  inPt: Boolean, tmdVersion: String, eventBufferDuration: Long) : super( source,  timestamp,  clockSource,  deviceTimestamp) {
        this.inPt = inPt
        this.tmdVersion = tmdVersion
        this.eventBufferDuration = eventBufferDuration
    }

    public constructor(inPt: Boolean, tmdVersion: String, eventBufferDuration: Long, source: TrackingEventSource, timestamp: EventTime) : super( source,  timestamp) {
        this.inPt = inPt
        this.tmdVersion = tmdVersion
        this.eventBufferDuration = eventBufferDuration
    }

    /**
     * Two events are equal only if they are the same class and match on inPt, eventBufferDuration,
     * tmdVersion and the inherited timestamp. Source and the other base values are not compared.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null or differently classed other stops here, so the cast below cannot fail.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as PtStateEvent
        if (inPt != other.inPt) {
            return false
        }
        if (eventBufferDuration != other.eventBufferDuration) {
            return false
        }
        if (tmdVersion != other.tmdVersion) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        return true
    }

    /**
     * Combines the same four values that equals checks, so equal events hash equally.
     */
    override fun hashCode(): Int {
        var result = inPt.hashCode()
        result = 31 * result + eventBufferDuration.hashCode()
        result = 31 * result + tmdVersion.hashCode()
        return 31 * result + timestamp.hashCode()
    }
}
