/*
 * Maps JSON objects to TravelerRest and back, using a string "type" field to pick the dog, bike,
 * user, human or one-time payload. It follows the same scheme as TravelTokenRestSerializer.
 * Decoding reads the element tree, switches on "type", decodes the same object with the chosen
 * payload serializer and then wraps it. Encoding writes the payload and then adds its "type"
 * value. Only the kotlinx Json format is supported.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TravelerRestSerializer : KSerializer<TravelerRest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("TravelerRest")
    override fun deserialize(decoder: Decoder): TravelerRest {
        // Any decoder for another format fails this require with IllegalArgumentException.
        require(decoder is JsonDecoder)
        // Input that is not a JSON object throws here.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // Values are compared exactly, so "One_Time" or "oneTime" give Unknown rather than the
        // one-time variant. The payload serializer receives the object with its "type" key still
        // present.
        return when (jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "dog" -> TravelerRest.DogCompanionRestWrapper(decoder.json.decodeFromJsonElement(DogCompanionRest.serializer(), jsonObject))
            "bike" -> TravelerRest.BikeCompanionRestWrapper(decoder.json.decodeFromJsonElement(BikeCompanionRest.serializer(), jsonObject))
            "user" -> TravelerRest.UserTravelerRestWrapper(decoder.json.decodeFromJsonElement(UserTravelerRest.serializer(), jsonObject))
            "human" -> TravelerRest.HumanCompanionRestWrapper(decoder.json.decodeFromJsonElement(HumanCompanionRest.serializer(), jsonObject))
            "one_time" -> TravelerRest.OneTimeCompanionRestWrapper(decoder.json.decodeFromJsonElement(OneTimeCompanionRest.serializer(), jsonObject))
            // A missing or JSON-null "type" is an error, while an unrecognized string maps to
            // Unknown.
            null -> throw SerializationException("Missing type field")
            else -> TravelerRest.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: TravelerRest) {
        require(encoder is JsonEncoder)
        // The trailing let makes this when an expression, so every TravelerRest subtype needs a
        // branch or the code stops compiling.
        when (value) {
            is TravelerRest.BikeCompanionRestWrapper -> {
                // The jsonObject call assumes that the payload encodes to a JSON object and throws
                // otherwise.
                val jsonObject = encoder.json.encodeToJsonElement(BikeCompanionRest.serializer(), value.value).jsonObject
                // Adds the "type" discriminator to the encoded object
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("bike")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelerRest.DogCompanionRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(DogCompanionRest.serializer(), value.value).jsonObject
                // Adding the pair copies the map and places "type" last, or replaces a "type"
                // already in the payload. For example, a dog payload yields its fields followed by
                // "type":"dog".
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("dog")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelerRest.HumanCompanionRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(HumanCompanionRest.serializer(), value.value).jsonObject
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("human")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelerRest.OneTimeCompanionRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(OneTimeCompanionRest.serializer(), value.value).jsonObject
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("one_time")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelerRest.UserTravelerRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(UserTravelerRest.serializer(), value.value).jsonObject
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("user")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelerRest.Unknown -> throw SerializationException("Cannot serialize unknown TravelerRest")
        }.let { }
    }
}
