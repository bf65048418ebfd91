/*
 * Turns a wire string into a NonPTTransportType for reading only. Any attempt to encode throws
 * IllegalStateException through error().
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NonPTTransportTypeSerializer : KSerializer<NonPTTransportType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NonPTTransportType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: NonPTTransportType): Nothing {
        error("Not meant to be serialized")
    }

    /**
     * Matching is exact: "pedestrian" and "car" map to their constants, and anything else, even
     * "Car", becomes UNKNOWN rather than an exception.
     */
    override fun deserialize(decoder: Decoder): NonPTTransportType {
        return when (decoder.decodeString()) {
            "pedestrian" -> NonPTTransportType.PEDESTRIAN
            "car" -> NonPTTransportType.CAR
            else -> NonPTTransportType.UNKNOWN
        }
    }

}
