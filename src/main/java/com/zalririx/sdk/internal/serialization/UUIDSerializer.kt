/*
 * Encodes a UUID as its canonical string and parses it back with UUID.fromString.
 */
package com.zalririx.sdk.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.UUID

/**
 * Custom serializer for [UUID]
 */
internal object UUIDSerializer : KSerializer<UUID> {
    /**
     * The serial name "javaUUID" keeps this descriptor's name distinct from other string
     * descriptors in the same module.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "javaUUID",
        kind = PrimitiveKind.STRING,
    )

    /**
     * UUID.fromString throws IllegalArgumentException for text that is not in UUID form, so
     * decoding fails.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())

    override fun serialize(
        encoder: Encoder,
        value: UUID,
    ) = encoder.encodeString(value.toString())
}
