package com.zalririx.sdk.internal.domains.events.eventFactory

import com.zalririx.sdk.internal.PublicTransportInput
import com.zalririx.sdk.internal.PtStateInput
import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.ServerTimeResolver
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.PtStateEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent

import java.util.LinkedHashMap

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import unnamed.di3
import kotlinx.serialization.json.JsonElement
import unnamed.l36
import kotlinx.serialization.json.JsonObject
import unnamed.n56

internal fun createTrackingEvent(event: PublicTransportInput, serverClock: ServerClock): TrackingEvent {
    val builder = n56()
    // The argument order differs from builder.b, which takes the value first and the key second.
    di3.B(builder, "version", event.version)
    builder.b(l36.a(event.pt), "pt")
    builder.b(l36.b(event.ptProbability), "ptProbability")

    // LinkedHashMap keeps these keys in insertion order.
    val metadata = LinkedHashMap<String, JsonElement>()
    metadata["ptBeaconProbability"] = l36.b(event.probabilities.ptBeacon)
    val motionProbabilities = LinkedHashMap<String, JsonElement>()
    motionProbabilities["pt"] = l36.b(event.probabilities.pt)
    motionProbabilities["nonPtVehicle"] = l36.b(event.probabilities.nonPtVehicle)
    motionProbabilities["pedestrian"] = l36.b(event.probabilities.pedestrian)
    metadata["motionProbabilities"] = JsonObject(motionProbabilities)
    builder.b(JsonObject(metadata), "metadata")

    val stats = event.stats
    val statsPayload = LinkedHashMap<String, JsonElement>()
    val sensors = LinkedHashMap<String, JsonElement>()
    // Only whole milliseconds are sent and any fraction is dropped. For example, 1.9 ms becomes 1.
    sensors["subwindowDurationMillis"] = l36.b(stats.subwindowDuration.inWholeMilliseconds)
    sensors["requestedFrequencyHz"] = l36.b(stats.requestedFrequencyHz)
    val receivedEvents = LinkedHashMap<String, JsonElement>()
    receivedEvents["accelerometer"] = l36.b(stats.accelerometerEvents)
    receivedEvents["gyroscope"] = l36.b(stats.gyroscopeEvents)
    receivedEvents["magnetometer"] = l36.b(stats.magnetometerEvents)
    sensors["receivedEvents"] = JsonObject(receivedEvents)
    statsPayload["sensors"] = JsonObject(sensors)
    builder.b(JsonObject(statsPayload), "stats")

    val payload = builder.a()

    // This is sent as a generic DataEvent named tmdOutput. The timestamp is read as milliseconds,
    // as in the PtStateInput overload.
    return DataEvent(
        name = "tmdOutput",
        data = payload,
        source = TrackingEventSource.APP,
        eventTime = (serverClock as ServerTimeResolver).resolve(
            event.timestamp.toDuration(DurationUnit.MILLISECONDS)
        )
    )
}

/**
 * The cast throws ClassCastException if serverClock is not a ServerTimeResolver.
 */
internal fun createTrackingEvent(event: PtStateInput, serverClock: ServerClock): TrackingEvent = PtStateEvent(
    inPt = event.inPt,
    tmdVersion = event.tmdVersion,
    eventBufferDuration = event.eventBufferDuration,
    source = TrackingEventSource.APP,
    eventTime = (serverClock as ServerTimeResolver).resolve(event.timestamp.milliseconds)
)
