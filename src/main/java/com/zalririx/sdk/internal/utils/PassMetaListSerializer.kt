/*
 * Wraps a LenientListSerializer over a PolymorphicSerializer for PassMeta and forwards serialize,
 * deserialize and descriptor to it, so lists of PassMeta are handled element by element as their
 * registered concrete subclasses.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.PolymorphicSerializer
import com.zalririx.sdk.api.domains.pass.PassMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PassMetaListSerializer : KSerializer<List<PassMeta>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(PassMeta::class))

    override fun serialize(encoder: Encoder, value: List<PassMeta>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<PassMeta> {
        return listSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
}
