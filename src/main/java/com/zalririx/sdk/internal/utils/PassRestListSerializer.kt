/*
 * Internal list serializer for PassRest. It forwards all work to a LenientListSerializer over
 * PassRest's polymorphic serializer, so each list element is written and read as the concrete
 * PassRest subclass registered for it.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.PolymorphicSerializer
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassRestListSerializer : KSerializer<List<PassRest>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(PassRest::class))

    override fun serialize(encoder: Encoder, value: List<PassRest>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<PassRest> {
        return listSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
}
