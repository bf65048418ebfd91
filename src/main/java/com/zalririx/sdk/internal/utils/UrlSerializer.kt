/*
 * Stores a URL as its string form and parses it back with the URL constructor.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URL

internal object UrlSerializer : KSerializer<URL> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: URL) = encoder.encodeString(value.toString())
    /**
     * A string the URL constructor can't parse, such as one with no protocol, throws
     * MalformedURLException, so decoding fails rather than yielding null.
     */
    override fun deserialize(decoder: Decoder): URL = URL(decoder.decodeString())
}
