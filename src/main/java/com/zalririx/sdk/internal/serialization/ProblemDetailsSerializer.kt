/*
 * Converts ProblemDetails to and from a JSON object by going through JsonElement instead of the
 * descriptor, so it works only with JSON decoders and encoders. On decode, the required members
 * are read first, the optional ones next, and every remaining key is kept as an extension. On
 * encode, the five standard members are written first and extensions are added after them.
 * Extensions never overwrite a standard member.
 */
package com.zalririx.sdk.internal.serialization

import com.zalririx.sdk.internal.adapters.https.model.ProblemDetails
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Custom serializer for ProblemDetails that handles RFC9457 specification.
 * Required fields: type, title, status (detail and instance are optional)
 * Optional: standard RFC9457 members (accepted/ignored), all other fields are extensions
 */
internal object ProblemDetailsSerializer : KSerializer<ProblemDetails> {
    /**
     * Keys treated as standard members; any other key is an extension, both when decoding and when
     * encoding.
     */
    private val standardMembers = setOf("type", "title", "status", "detail", "instance")

    /**
     * Declares no elements, because both directions read or write a whole JsonElement rather than
     * fields described here.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ProblemDetails")

    override fun deserialize(decoder: Decoder): ProblemDetails {
        // Ensure we're working with JSON format
        require(decoder is JsonDecoder) { "RFC9457 ProblemDetails can only be deserialized from JSON" }

        // jsonObject throws IllegalArgumentException when the payload is not a JSON object, for
        // example an array.
        val jsonElement = decoder.decodeJsonElement()
        val jsonObject = jsonElement.jsonObject

        // Members are checked in the order type, title, status, so only the first missing one is
        // reported. A non-numeric status makes int throw instead of returning null.
        val type = jsonObject["type"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("Missing required ProblemDetails field: type")
        val title = jsonObject["title"]?.jsonPrimitive?.content ?: throw IllegalArgumentException("Missing required ProblemDetails field: title")
        val status = jsonObject["status"]?.jsonPrimitive?.int ?: throw IllegalArgumentException("Missing required ProblemDetails field: status")

        val detail = jsonObject["detail"]?.jsonPrimitive?.content
        val instance = jsonObject["instance"]?.jsonPrimitive?.content

        // Example: {"type":"t","title":"x","status":404,"traceId":"a"} gives extensions
        // {"traceId":"a"}.
        val extensions = jsonObject.filterKeys { it !in standardMembers }

        return ProblemDetails(
            type = type,
            title = title,
            status = status,
            detail = detail,
            instance = instance,
            extensions = extensions,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ProblemDetails,
    ) {
        require(encoder is JsonEncoder) { "RFC9457 ProblemDetails can only be serialized to JSON" }

        val jsonObject =
            buildJsonObject {
                put("type", JsonPrimitive(value.type))
                put("title", JsonPrimitive(value.title))
                put("status", JsonPrimitive(value.status))
                // A null detail or instance becomes JsonNull, so the key is still written with a
                // null value.
                put("detail", JsonPrimitive(value.detail))
                put("instance", JsonPrimitive(value.instance))
                value.extensions.forEach {
                    // The check stops an extension named, for example, "status" from replacing the
                    // value written above, because a later put on the same key would win.
                    if (!standardMembers.contains(it.key)) {
                        put(it.key, it.value)
                    }
                }
            }

        encoder.encodeJsonElement(jsonObject)
    }
}
