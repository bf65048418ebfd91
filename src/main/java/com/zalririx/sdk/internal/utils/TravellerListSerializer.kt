package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.services.tracking.domain.Traveler as Traveller
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Delegates every call to a LenientListSerializer over Traveller, so the descriptor and wire
 * format are exactly that serializer's.
 */
internal object TravellerListSerializer : KSerializer<List<Traveller>> {
    private val travellerSerializer = LenientListSerializer(kotlinx.serialization.PolymorphicSerializer(Traveller::class))
    override val descriptor: SerialDescriptor get() = travellerSerializer.descriptor

    override fun deserialize(decoder: Decoder) = travellerSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<Traveller>) =
        travellerSerializer.serialize(encoder, value)

}
