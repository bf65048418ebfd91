/*
 * Serializes lists of PassInfo by delegating to a LenientListSerializer whose elements go through
 * PassInfo's polymorphic serializer, so each entry keeps its registered subtype. The descriptor
 * getter returns that list serializer's descriptor on every access.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.PolymorphicSerializer
import com.zalririx.sdk.api.domains.pass.PassInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PassInfoListSerializer : KSerializer<List<PassInfo>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(PassInfo::class))

    override fun serialize(encoder: Encoder, value: List<PassInfo>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<PassInfo> {
        return listSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
}
