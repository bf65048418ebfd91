/*
 * Converts CompanionIdentifierRest to and from one flat JSON object, where the "type" string names
 * the variant and the other keys are the wrapped payload's own fields. Encoding serializes the
 * payload with the caller's Json instance, then copies its keys in after the discriminator.
 * Decoding reads the discriminator first, then passes the whole object, "type" included, to the
 * matching payload serializer. It works only with JSON encoders and decoders, and an unrecognized
 * discriminator decodes to Unknown instead of failing.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object CompanionIdentifierRestSerializer : KSerializer<CompanionIdentifierRest> {
    /**
     * The descriptor has a name but no elements, because serialize and deserialize build and read
     * raw JSON elements rather than encoding field by field.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("CompanionIdentifierRest")

    /**
     * Unknown throws IllegalStateException here, so a value decoded from an unrecognized type
     * cannot be written back out.
     */
    override fun serialize(encoder: Encoder, value: CompanionIdentifierRest) {
        // Both encoder.json and encodeJsonElement need a JsonEncoder, so any other format fails
        // here with IllegalArgumentException.
        require(encoder is JsonEncoder)
        // The wrapped value's fields are written alongside a "type" discriminator.
        val jobject =
            when (value) {
                is CompanionIdentifierRest.OneTimeTravelerCompanionIdentifierRestWrapper ->
                    buildJsonObject {
                        // "type" is put before the payload's keys, so if the payload also emits a
                        // "type" key, the later put overwrites the discriminator.
                        put("type", JsonPrimitive("one_time"))
                        // Uses encoder.json so the caller's Json configuration applies to the
                        // payload; .jsonObject throws if the payload does not encode to a JSON
                        // object.
                        encoder.json.encodeToJsonElement(
                                OneTimeTravelerCompanionIdentifierRest.serializer(),
                                value.value,
                            )
                            .jsonObject
                            .forEach { (key, element) -> put(key, element) }
                    }

                is CompanionIdentifierRest.HumanTravelerCompanionIdentifierRestWrapper ->
                    buildJsonObject {
                        put("type", JsonPrimitive("human"))
                        encoder.json.encodeToJsonElement(
                                HumanTravelerCompanionIdentifierRest.serializer(),
                                value.value,
                            )
                            .jsonObject
                            .forEach { (key, element) -> put(key, element) }
                    }

                is CompanionIdentifierRest.BikeTravelerCompanionIdentifierRestWrapper ->
                    buildJsonObject {
                        put("type", JsonPrimitive("bike"))
                        encoder.json.encodeToJsonElement(
                                BikeTravelerCompanionIdentifierRest.serializer(),
                                value.value,
                            )
                            .jsonObject
                            .forEach { (key, element) -> put(key, element) }
                    }

                is CompanionIdentifierRest.DogTravelerCompanionIdentifierRestWrapper ->
                    buildJsonObject {
                        put("type", JsonPrimitive("dog"))
                        encoder.json.encodeToJsonElement(
                                DogTravelerCompanionIdentifierRest.serializer(),
                                value.value,
                            )
                            .jsonObject
                            .forEach { (key, element) -> put(key, element) }
                    }

                is CompanionIdentifierRest.Unknown -> error("Cannot serialize unknown CompanionIdentifierRest")
            }
        // The finished object is written in one step; for example, a dog value becomes
        // {"type":"dog", ...dog payload fields}.
        encoder.encodeJsonElement(jobject)
    }

    override fun deserialize(decoder: Decoder): CompanionIdentifierRest {
        // Needs decoder.json and decodeJsonElement, so this throws IllegalArgumentException for
        // non-JSON formats.
        require(decoder is JsonDecoder)
        // Reads the whole element at once; an array or primitive at this position makes
        // .jsonObject throw.
        val json = decoder.decodeJsonElement().jsonObject

        // A missing key throws IllegalStateException, and an object or array value makes
        // jsonPrimitive throw. A JSON null yields the content "null" and a number such as 5 yields
        // "5", and both then fall through to Unknown.
        val type = json["type"]?.jsonPrimitive?.content ?: error("Missing type field")

        // Matching is exact and case-sensitive, so "Dog" becomes Unknown. The payload serializer
        // receives the "type" key too, so with default Json settings decoding fails unless the
        // payload declares that field or the Json instance ignores unknown keys.
        return when (type) {
            "one_time" ->
                CompanionIdentifierRest.OneTimeTravelerCompanionIdentifierRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        OneTimeTravelerCompanionIdentifierRest.serializer(),
                        json,
                    )
                )

            "human" ->
                CompanionIdentifierRest.HumanTravelerCompanionIdentifierRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        HumanTravelerCompanionIdentifierRest.serializer(),
                        json,
                    )
                )

            "bike" ->
                CompanionIdentifierRest.BikeTravelerCompanionIdentifierRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        BikeTravelerCompanionIdentifierRest.serializer(),
                        json,
                    )
                )

            "dog" ->
                CompanionIdentifierRest.DogTravelerCompanionIdentifierRestWrapper(
                    decoder.json.decodeFromJsonElement(
                        DogTravelerCompanionIdentifierRest.serializer(),
                        json,
                    )
                )

            else -> CompanionIdentifierRest.Unknown
        }
    }
}
