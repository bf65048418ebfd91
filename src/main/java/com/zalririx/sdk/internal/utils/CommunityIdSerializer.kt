/*
 * Serializes a CommunityId through the CommunityIdRest wrapper, so it has the same wire shape and
 * descriptor as that class. serialize wraps value() in a new CommunityIdRest. deserialize returns
 * the decoded CommunityIdRest itself as the CommunityId.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CommunityIdSerializer : KSerializer<CommunityId> {
    override val descriptor: SerialDescriptor =
        CommunityIdRest.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CommunityId) {
        encoder.encodeSerializableValue(
            CommunityIdRest.serializer(),
            CommunityIdRest(value.value())
        )
    }

    override fun deserialize(decoder: Decoder): CommunityId =
        decoder.decodeSerializableValue(CommunityIdRest.serializer())
}
