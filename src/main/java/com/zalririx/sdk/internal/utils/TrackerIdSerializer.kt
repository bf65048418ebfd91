/*
 * Writes a TrackerId as the plain string from value() and rebuilds it with TrackerId.create, so in
 * JSON it is a bare string rather than an object.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TrackerIdSerializer : KSerializer<TrackerId> {
    override val descriptor = PrimitiveSerialDescriptor("TrackerId", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: TrackerId) {
        encoder.encodeString(value.value())
    }

    override fun deserialize(decoder: Decoder): TrackerId =
        TrackerId.create(decoder.decodeString())
}
