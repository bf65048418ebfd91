/*
 * Converts TravelReadinessRest to and from JSON objects that hold a "type" tag beside the payload
 * fields. Decoding reads the whole element, picks the payload serializer by the tag and wraps the
 * result. Encoding goes the other way: it encodes the payload to an object and adds the tag. Both
 * directions need the Json-specific decoder and encoder.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TravelReadinessRestSerializer : KSerializer<TravelReadinessRest> {

    override val descriptor = buildClassSerialDescriptor("TravelReadinessRest")

    override fun deserialize(decoder: Decoder): TravelReadinessRest {
        // Only a JSON decoder can hand over the raw element needed to inspect the tag; any other
        // decoder fails here with IllegalArgumentException.
        require(decoder is JsonDecoder)
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // A missing key gives null, but a JSON null is a JsonPrimitive whose content is the text
        // "null", so it decodes as Unknown. The whole object, tag included, goes to the payload
        // serializer, so the Json instance must tolerate the extra key.
        val type = jsonObject["type"]?.jsonPrimitive?.content

        return when (type) {
            "inactive" -> TravelReadinessRest.InactiveRestWrapper(
                decoder.json.decodeFromJsonElement(InactiveRest.serializer(), jsonObject),
            )

            "ready" -> TravelReadinessRest.ReadyRestWrapper(
                decoder.json.decodeFromJsonElement(ReadyRest.serializer(), jsonObject),
            )

            "not_ready" -> TravelReadinessRest.NotReadyRestWrapper(
                decoder.json.decodeFromJsonElement(NotReadyRest.serializer(), jsonObject),
            )

            "grace_period" -> TravelReadinessRest.GracePeriodRestWrapper(
                decoder.json.decodeFromJsonElement(GracePeriodRest.serializer(), jsonObject),
            )

            // Only an absent tag fails; an unrecognized tag such as "pending" becomes Unknown.
            null -> throw IllegalStateException("Missing type field")

            else -> TravelReadinessRest.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: TravelReadinessRest) {
        require(encoder is JsonEncoder)

        val element = when (value) {
            is TravelReadinessRest.InactiveRestWrapper -> {
                // Adding the pair replaces any "type" key the payload already produced, so the tag
                // always matches the wrapper.
                JsonObject(
                    encoder.json.encodeToJsonElement(InactiveRest.serializer(), value.value).jsonObject +
                        ("type" to JsonPrimitive("inactive")),
                )
            }

            is TravelReadinessRest.ReadyRestWrapper -> {
                JsonObject(
                    encoder.json.encodeToJsonElement(ReadyRest.serializer(), value.value).jsonObject +
                        ("type" to JsonPrimitive("ready")),
                )
            }

            is TravelReadinessRest.NotReadyRestWrapper -> {
                JsonObject(
                    encoder.json.encodeToJsonElement(NotReadyRest.serializer(), value.value).jsonObject +
                        ("type" to JsonPrimitive("not_ready")),
                )
            }

            is TravelReadinessRest.GracePeriodRestWrapper -> {
                JsonObject(
                    encoder.json.encodeToJsonElement(GracePeriodRest.serializer(), value.value).jsonObject +
                        ("type" to JsonPrimitive("grace_period")),
                )
            }

            // Unknown has lost its original tag and fields, so nothing can be written and the call
            // throws IllegalStateException.
            TravelReadinessRest.Unknown -> {
                error("Cannot serialize unknown TravelReadinessRest")
            }
        }

        encoder.encodeJsonElement(element)
    }
}
