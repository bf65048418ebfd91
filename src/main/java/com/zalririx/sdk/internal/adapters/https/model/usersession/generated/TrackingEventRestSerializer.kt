/*
 * Reads and writes TrackingEventRest as a flat JSON object whose "type" string selects the payload
 * class. Decoding parses the element once, reads the type, then hands the same object to that
 * payload's own serializer and wraps the result. Encoding does the reverse: it encodes the payload
 * and adds the type key. Both directions work on JSON elements directly, so they run only under
 * the Json format.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object TrackingEventRestSerializer : KSerializer<TrackingEventRest> {
    /**
     * The descriptor lists no elements; the real shape is read and written as a raw JSON element
     * below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("TrackingEventRest")

    override fun deserialize(decoder: Decoder): TrackingEventRest {
        // Fails with IllegalArgumentException under any non-JSON format; the check also
        // smart-casts so decoder.json is reachable.
        require(decoder is JsonDecoder)
        // Throws if the input is not a JSON object, such as an array or a bare string.
        val jsonElement = decoder.decodeJsonElement().jsonObject
        // Only a missing type key fails here. A JSON null type reads as the text "null" and falls
        // through to Unknown.
        val type = requireNotNull(jsonElement["type"]?.jsonPrimitive?.content) { "Missing type field" }

        // The full object, type key included, goes to the payload serializer. "beaconScan" and
        // "beacon_scan" are distinct keys, and the camel-case one maps to the legacy wrapper. Any
        // other value, such as "foo", becomes Unknown rather than an error.
        return when (type) {
            "beaconScan" -> TrackingEventRest.TrackingEventLegacyBeaconScanRestWrapper(decoder.json.decodeFromJsonElement(TrackingEventLegacyBeaconScanRest.serializer(), jsonElement))
            "beacon_scan" -> TrackingEventRest.TrackingEventBeaconScanRestWrapper(decoder.json.decodeFromJsonElement(TrackingEventBeaconScanRest.serializer(), jsonElement))
            "activity" -> TrackingEventRest.TrackingEventActivityRestWrapper(decoder.json.decodeFromJsonElement(TrackingEventActivityRest.serializer(), jsonElement))
            "diagnostic" -> TrackingEventRest.TrackingEventDiagnosticRestWrapper(decoder.json.decodeFromJsonElement(TrackingEventDiagnosticRest.serializer(), jsonElement))
            "pt_state" -> TrackingEventRest.TrackingEventPtStateRestWrapper(decoder.json.decodeFromJsonElement(TrackingEventPtStateRest.serializer(), jsonElement))
            "position" -> TrackingEventRest.TrackingEventPositionRestWrapper(decoder.json.decodeFromJsonElement(TrackingEventPositionRest.serializer(), jsonElement))
            else -> TrackingEventRest.Unknown
        }
    }

    /**
     * Mirrors deserialize: each wrapper writes its payload and then stamps the matching type
     * string, so a decoded event re-encodes under the same type.
     */
    override fun serialize(encoder: Encoder, value: TrackingEventRest) {
        require(encoder is JsonEncoder)
        val jsonObject = when (value) {
            is TrackingEventRest.Unknown -> {
                // Unknown carries no payload, so an event decoded with an unrecognised type fails
                // when encoded again.
                throw IllegalArgumentException("Cannot serialize unknown TrackingEventRest")
            }
            is TrackingEventRest.TrackingEventLegacyBeaconScanRestWrapper -> {
                val data = encoder.json.encodeToJsonElement(TrackingEventLegacyBeaconScanRest.serializer(), value.value).jsonObject
                // Map plus lets the right side win, so the discriminator replaces any "type" key
                // the payload itself produced.
                JsonObject(data + mapOf("type" to JsonPrimitive("beaconScan")))
            }
            is TrackingEventRest.TrackingEventBeaconScanRestWrapper -> {
                val data = encoder.json.encodeToJsonElement(TrackingEventBeaconScanRest.serializer(), value.value).jsonObject
                JsonObject(data + mapOf("type" to JsonPrimitive("beacon_scan")))
            }
            is TrackingEventRest.TrackingEventActivityRestWrapper -> {
                val data = encoder.json.encodeToJsonElement(TrackingEventActivityRest.serializer(), value.value).jsonObject
                JsonObject(data + mapOf("type" to JsonPrimitive("activity")))
            }
            is TrackingEventRest.TrackingEventDiagnosticRestWrapper -> {
                val data = encoder.json.encodeToJsonElement(TrackingEventDiagnosticRest.serializer(), value.value).jsonObject
                JsonObject(data + mapOf("type" to JsonPrimitive("diagnostic")))
            }
            is TrackingEventRest.TrackingEventPtStateRestWrapper -> {
                val data = encoder.json.encodeToJsonElement(TrackingEventPtStateRest.serializer(), value.value).jsonObject
                JsonObject(data + mapOf("type" to JsonPrimitive("pt_state")))
            }
            is TrackingEventRest.TrackingEventPositionRestWrapper -> {
                val data = encoder.json.encodeToJsonElement(TrackingEventPositionRest.serializer(), value.value).jsonObject
                JsonObject(data + mapOf("type" to JsonPrimitive("position")))
            }
        }
        encoder.encodeJsonElement(jsonObject)
    }
}
