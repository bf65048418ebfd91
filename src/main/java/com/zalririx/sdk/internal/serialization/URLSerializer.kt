/*
 * Encodes a URL as its string form and decodes it by passing the string to the URL constructor.
 */
package com.zalririx.sdk.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URL

/**
 * Custom serializer for [URL] objects.
 */
internal object URLSerializer : KSerializer<URL> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): URL {
        // A malformed string makes the URL constructor throw MalformedURLException, which fails
        // decoding.
        return URL(decoder.decodeString())
    }

    override fun serialize(
        encoder: Encoder,
        value: URL,
    ) {
        // toString gives the full URL text, so decoding it again yields an equal URL.
        encoder.encodeString(value.toString())
    }
}
