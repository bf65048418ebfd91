/*
 * Defines the wire form of a telemetry event and converts a TelemetryEvent into it. createdAt goes
 * through InstantStringSerializer, and data is flattened into a single string.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.utils.InstantStringSerializer
import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Property names become the JSON keys, so renaming one changes the payload that is sent.
 */
@kotlinx.serialization.Serializable
internal data class TelemetryEventRest (
        val type: String,
        @kotlinx.serialization.Serializable(with = InstantStringSerializer::class)
        val createdAt: Instant,
        val data: String,
)

/**
 * data travels as one JSON object of string keys to string values, written as a string.
 */
internal fun TelemetryEvent.toRest(): TelemetryEventRest = TelemetryEventRest(
    type = type,
    createdAt = createdAt,
    data = JsonConfig.json.encodeToString(MapSerializer(String.serializer(), String.serializer()), data),
)
