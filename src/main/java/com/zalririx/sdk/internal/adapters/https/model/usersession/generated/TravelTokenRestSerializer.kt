/*
 * Converts between JSON objects and the TravelTokenRest sealed type by reading and writing a
 * string "type" field that picks one of five payload classes. Decoding reads the whole object,
 * switches on "type", hands that same object to the chosen payload serializer and wraps the
 * result. Encoding does the reverse: it encodes the wrapped payload and then adds the matching
 * "type" value. Both directions need the JsonElement tree, so they work only with the kotlinx Json
 * format.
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

object TravelTokenRestSerializer : KSerializer<TravelTokenRest> {
    /**
     * The descriptor has a name but no elements, so it says nothing about the payload fields;
     * their real shape comes from the payload serializers.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("TravelTokenRest")
    override fun deserialize(decoder: Decoder): TravelTokenRest {
        // Any decoder for another format fails this require with IllegalArgumentException before
        // any input is read.
        require(decoder is JsonDecoder)
        // A top-level array or primitive fails here, because jsonObject throws when the element is
        // not an object.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // Matching is exact and case-sensitive: "static_qr_code" selects the QR variant, while
        // "Static_QR_Code", or a numeric 5 read as "5", falls through to Unknown. The object
        // passed on still holds the "type" key, so the payload serializer or the Json
        // configuration has to accept that key.
        return when (jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "static_aztec_code" -> TravelTokenRest.StaticAztecCodeTravelTokenRestWrapper(decoder.json.decodeFromJsonElement(StaticAztecCodeTravelTokenRest.serializer(), jsonObject))
            "dynamic_bob" -> TravelTokenRest.DynamicBobTravelTokenRestWrapper(decoder.json.decodeFromJsonElement(DynamicBobTravelTokenRest.serializer(), jsonObject))
            "static_qr_code" -> TravelTokenRest.StaticQrCodeTravelTokenRestWrapper(decoder.json.decodeFromJsonElement(StaticQrCodeTravelTokenRest.serializer(), jsonObject))
            "dynamic_dosipas" -> TravelTokenRest.DynamicDosipasTravelTokenRestWrapper(decoder.json.decodeFromJsonElement(DynamicDosipasTravelTokenRest.serializer(), jsonObject))
            "invalid" -> TravelTokenRest.InvalidTravelTokenRestWrapper(decoder.json.decodeFromJsonElement(InvalidTravelTokenRest.serializer(), jsonObject))
            // A missing key and a JSON null both give null here and fail. A "type" that holds an
            // object or array throws earlier, inside jsonPrimitive. An unrecognized string yields
            // Unknown instead, and the rest of the object is dropped.
            null -> throw SerializationException("Missing type field")
            else -> TravelTokenRest.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: TravelTokenRest) {
        require(encoder is JsonEncoder)
        // The trailing let makes this when an expression, so it must cover every subtype of the
        // sealed type, and a new subtype will not compile until it gets a branch. Unknown stores
        // no payload to write, so encoding it throws, and an object decoded with an unrecognized
        // type cannot be written back.
        when (value) {
            is TravelTokenRest.DynamicBobTravelTokenRestWrapper -> {
                // The jsonObject call here also assumes that each payload encodes to a JSON
                // object.
                val jsonObject = encoder.json.encodeToJsonElement(DynamicBobTravelTokenRest.serializer(), value.value).jsonObject
                // Adds the "type" discriminator to the encoded object
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("dynamic_bob")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelTokenRest.DynamicDosipasTravelTokenRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(DynamicDosipasTravelTokenRest.serializer(), value.value).jsonObject
                // Adding the pair copies the map and puts "type" last, or replaces a "type"
                // already in the payload in place, so the written value always agrees with the
                // wrapper.
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("dynamic_dosipas")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelTokenRest.InvalidTravelTokenRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(InvalidTravelTokenRest.serializer(), value.value).jsonObject
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("invalid")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelTokenRest.StaticAztecCodeTravelTokenRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(StaticAztecCodeTravelTokenRest.serializer(), value.value).jsonObject
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("static_aztec_code")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelTokenRest.StaticQrCodeTravelTokenRestWrapper -> {
                val jsonObject = encoder.json.encodeToJsonElement(StaticQrCodeTravelTokenRest.serializer(), value.value).jsonObject
                val enriched = JsonObject(jsonObject + ("type" to JsonPrimitive("static_qr_code")))
                encoder.encodeJsonElement(enriched)
            }
            is TravelTokenRest.Unknown -> throw SerializationException("Cannot serialize unknown TravelTokenRest")
        }.let { }
    }
}
