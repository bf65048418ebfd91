/*
 * Converts authorization styles to and from JSON. When decoding, the `type` field picks the
 * concrete class; when encoding, each value is written with its own class's serializer. Decoding
 * works only with a JSON decoder.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

@OptIn(InternalSerializationApi::class)
object AuthorizationStyleSerializer : KSerializer<AuthorizationStyle> {
    /**
     * This builds a new descriptor with no elements on each access.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("AuthorizationStyle")

    override fun deserialize(decoder: Decoder): AuthorizationStyle {
        try {
            // A non-JSON decoder fails this cast, and the catch below rewraps the error as a
            // SerializationException.
            val jsonDecoder = decoder as JsonDecoder
            val json: JsonElement = jsonDecoder.decodeJsonElement()
            // `jsonObject` throws if the element is not an object. A `type` that is not a
            // primitive counts as missing.
            val jsonObj = json.jsonObject["type"] as? JsonPrimitive
            val type = jsonObj?.content ?: throw SerializationException("Missing type for authorization style")
            // For `{"type":"plain",...}`, the whole element, including `type`, is decoded by the
            // plain serializer. For `rotating`, all other fields are ignored and the token and
            // headers start empty.
            val value = when (type) {
                "oidc" -> jsonDecoder.json.decodeFromJsonElement(OpenIdConnectAuthorizationStyle.serializer(), json)
                "plain" -> jsonDecoder.json.decodeFromJsonElement(PlainAuthorizationStyle.serializer(), json)
                "rotating" -> RotatingAuthorizationStyle(TokenAndHeaders.empty)
                else -> throw SerializationException("Unknown type $type for authorization style")
            }
            return value
        } catch (e: Exception) {
            // Every failure, including the SerializationExceptions thrown above, is wrapped again,
            // so the original message sits in the cause.
            throw SerializationException(e)
        }
    }

    override fun serialize(encoder: Encoder, value: AuthorizationStyle) {
        when (value) {
            is RotatingAuthorizationStyle -> encoder.encodeSerializableValue(RotatingAuthorizationStyle.serializer(), value)
            is OpenIdConnectAuthorizationStyle -> encoder.encodeSerializableValue(OpenIdConnectAuthorizationStyle.serializer(), value)
            is PlainAuthorizationStyle -> encoder.encodeSerializableValue(PlainAuthorizationStyle.serializer(), value)
            else -> throw SerializationException("don't know ${value.type}")
        }
    }
}
