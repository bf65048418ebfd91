/*
 * Handles lists of JourneyV3.Pass by forwarding every call to one LenientListSerializer whose
 * element serializer is polymorphic over JourneyV3.Pass, so each pass is encoded and decoded as
 * whichever registered subclass it is. No list logic lives here.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.PolymorphicSerializer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JourneyPassListSerializer : KSerializer<List<JourneyV3.Pass>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(JourneyV3.Pass::class))

    override fun serialize(encoder: Encoder, value: List<JourneyV3.Pass>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<JourneyV3.Pass> {
        return listSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
}
