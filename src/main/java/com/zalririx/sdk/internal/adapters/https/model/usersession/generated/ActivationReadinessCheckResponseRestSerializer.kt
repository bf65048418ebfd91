/*
 * Maps the readiness response to and from one flat JSON object whose "type" string names the
 * variant. Decoding reads the whole object, switches on "type" and passes that same object to the
 * matching payload serializer. Encoding merges a type entry into the payload's encoded object.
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

// Picks the concrete response variant from the JSON "type" discriminator.
internal object ActivationReadinessCheckResponseRestSerializer : KSerializer<ActivationReadinessCheckResponseRest> {
    override val descriptor = buildClassSerialDescriptor("ActivationReadinessCheckResponseRest")
    override fun deserialize(decoder: Decoder): ActivationReadinessCheckResponseRest {
        // Works only with the JSON format; any other decoder fails with IllegalArgumentException.
        require(decoder is JsonDecoder)
        return decoder.decodeJsonElement().jsonObject.run {
            // A missing type field throws IllegalStateException rather than yielding Unknown.
            val typeElement = get("type") ?: error("Missing type field")
            val type = typeElement.jsonPrimitive.content

            // The whole object, type key included, goes to the payload serializer, so decoding
            // succeeds only if that serializer accepts or ignores the type key.
            when(type) {
                "not_ready_to_activate" -> ActivationReadinessCheckResponseRest.NotReadyToActivateRestWrapper(decoder.json.decodeFromJsonElement(NotReadyToActivateRest.serializer(),
                    this)
                )
                "ready_to_activate" -> ActivationReadinessCheckResponseRest.ReadyToActivateRestWrapper(decoder.json.decodeFromJsonElement(ReadyToActivateRest.serializer(),
                    this)
                )
                else -> {
                    // Any other type string, for example a variant added on the server later, maps
                    // to Unknown instead of failing.
                    ActivationReadinessCheckResponseRest.Unknown
                }
            }
        }
    }
    
    override fun serialize(encoder: Encoder, value: ActivationReadinessCheckResponseRest) {
        require(encoder is JsonEncoder)
        
        // The type entry is on the left of the map merge, so a payload field also named type would
        // replace it.
        val element = when (value) {
            is ActivationReadinessCheckResponseRest.NotReadyToActivateRestWrapper -> JsonObject(mapOf("type" to JsonPrimitive("not_ready_to_activate")) + encoder.json.encodeToJsonElement(NotReadyToActivateRest.serializer(), value.value).jsonObject)
            is ActivationReadinessCheckResponseRest.ReadyToActivateRestWrapper -> JsonObject(mapOf("type" to JsonPrimitive("ready_to_activate")) + encoder.json.encodeToJsonElement(ReadyToActivateRest.serializer(), value.value).jsonObject)
            is ActivationReadinessCheckResponseRest.Unknown -> error("Cannot serialize unknown ActivationReadinessCheckResponseRest")
        }
        
        encoder.encodeJsonElement(element)
    }
}
