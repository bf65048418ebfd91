/*
 * Converts the SDK Instant to and from an ISO-8601 string through java.time.Instant, keeping
 * millisecond precision.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import com.zalririx.sdk.api.domains.Instant

internal object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        // Malformed text throws during parsing; sub-millisecond digits are dropped, so a fraction
        // of .1239 seconds keeps only .123.
        return Instant.ofEpochMilli(java.time.Instant.parse(decoder.decodeString()).toEpochMilli())
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // Output is UTC with a trailing Z, and a whole-second value omits the fraction.
        encoder.encodeString(java.time.Instant.ofEpochMilli(value.toEpochMilli()).toString())
    }
}
