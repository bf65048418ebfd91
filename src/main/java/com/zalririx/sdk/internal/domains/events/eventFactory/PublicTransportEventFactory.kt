/*
 * Builds the two public transport events. One is a DataEvent named tmdOutput that carries the
 * model output, probabilities and sensor statistics as nested JSON. The other is a typed
 * PtStateEvent. Both are tagged with source APP and resolve the input timestamp, read as
 * milliseconds, through the server clock cast to ServerTimeResolver.
 */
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

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject

internal fun createTrackingEvent(event: PublicTransportInput, serverClock: ServerClock): TrackingEvent {
    // LinkedHashMap keeps insertion order, so the top-level keys serialize as version, pt,
    // ptProbability, metadata and stats.
    val builder = LinkedHashMap<String, JsonElement>()
    builder["version"] = JsonPrimitive(event.version)
    builder["pt"] = JsonPrimitive(event.pt)
    builder["ptProbability"] = JsonPrimitive(event.ptProbability)

    // The resulting shape is {ptBeaconProbability, motionProbabilities: {pt, nonPtVehicle,
    // pedestrian}}, with every value taken from event.probabilities.
    val metadata = LinkedHashMap<String, JsonElement>()
    metadata["ptBeaconProbability"] = JsonPrimitive(event.probabilities.ptBeacon)
    val motionProbabilities = LinkedHashMap<String, JsonElement>()
    motionProbabilities["pt"] = JsonPrimitive(event.probabilities.pt)
    motionProbabilities["nonPtVehicle"] = JsonPrimitive(event.probabilities.nonPtVehicle)
    motionProbabilities["pedestrian"] = JsonPrimitive(event.probabilities.pedestrian)
    metadata["motionProbabilities"] = JsonObject(motionProbabilities)
    builder["metadata"] = JsonObject(metadata)

    val stats = event.stats
    val statsPayload = LinkedHashMap<String, JsonElement>()
    val sensors = LinkedHashMap<String, JsonElement>()
    // Written as whole milliseconds with any fraction truncated, for example a 2.5 second
    // subwindow becomes 2500.
    sensors["subwindowDurationMillis"] = JsonPrimitive(stats.subwindowDuration.inWholeMilliseconds)
    sensors["requestedFrequencyHz"] = JsonPrimitive(stats.requestedFrequencyHz)
    // Holds one received-event count per sensor, nested under sensors next to the subwindow
    // duration and requested frequency.
    val receivedEvents = LinkedHashMap<String, JsonElement>()
    receivedEvents["accelerometer"] = JsonPrimitive(stats.accelerometerEvents)
    receivedEvents["gyroscope"] = JsonPrimitive(stats.gyroscopeEvents)
    receivedEvents["magnetometer"] = JsonPrimitive(stats.magnetometerEvents)
    sensors["receivedEvents"] = JsonObject(receivedEvents)
    statsPayload["sensors"] = JsonObject(sensors)
    builder["stats"] = JsonObject(statsPayload)

    val payload = JsonObject(builder)

    // toDuration(MILLISECONDS) gives the same Duration as the .milliseconds extension used for
    // PtStateEvent below.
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
 * Unlike tmdOutput, the state is kept as a typed PtStateEvent whose fields are copied from the
 * input rather than built as raw JSON.
 */
internal fun createTrackingEvent(event: PtStateInput, serverClock: ServerClock): TrackingEvent = PtStateEvent(
    inPt = event.inPt,
    tmdVersion = event.tmdVersion,
    eventBufferDuration = event.eventBufferDuration,
    source = TrackingEventSource.APP,
    eventTime = (serverClock as ServerTimeResolver).resolve(event.timestamp.milliseconds)
)
