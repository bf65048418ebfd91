/*
 * Decodes and encodes lists of JourneyLeg by handing them to a LenientListSerializer built over
 * PolymorphicSerializer for JourneyLeg, which picks each leg's concrete class from the serializers
 * module. serialize, deserialize and descriptor simply forward to it.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.PolymorphicSerializer
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JourneyLegListSerializer : KSerializer<List<JourneyLeg>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(JourneyLeg::class))

    override fun serialize(encoder: Encoder, value: List<JourneyLeg>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<JourneyLeg> {
        return listSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
}
