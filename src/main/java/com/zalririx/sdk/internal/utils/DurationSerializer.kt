/*
 * Writes a Duration as one long of milliseconds and reads it back through ofMillis.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DurationSerializer : KSerializer<Duration> {
    /**
     * Declared as a primitive long, so formats emit a bare number rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ZalririxDuration", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeLong(value.toMillis())
    override fun deserialize(decoder: Decoder): Duration =
        Duration.ofMillis(decoder.decodeLong())
}
