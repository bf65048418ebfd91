/*
 * Maps Coordinates to a bare array of doubles and back, so a point is a plain numeric pair rather
 * than a keyed object.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.Coordinates
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CoordinatesSerializer : KSerializer<Coordinates> {
    private val doubleArraySerializer = DoubleArraySerializer()
    /**
     * Reuses the double-array descriptor under the name Coordinates, so formats treat the value as
     * an array.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor(
        "Coordinates",
        doubleArraySerializer.descriptor
    )

    // Stored as [longitude, latitude]
    override fun serialize(encoder: Encoder, value: Coordinates): Unit =
        encoder.encodeSerializableValue(
            doubleArraySerializer,
            doubleArrayOf(value.longitude, value.latitude)
        )

    override fun deserialize(decoder: Decoder): Coordinates {
        with(decoder.decodeSerializableValue(doubleArraySerializer)) {
            // Swaps the order for the constructor: element 1 is passed first and element 0 second.
            // An array shorter than two elements throws.
            return Coordinates(this[1], this[0])
        }
    }
}
