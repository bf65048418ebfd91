/*
 * Encodes and decodes lists of PaymentMethod by passing every call to a LenientListSerializer
 * around PaymentMethod's PolymorphicSerializer. Each element is resolved to its registered
 * concrete subclass, and the descriptor comes from that same wrapper.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.PolymorphicSerializer
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentMethodListSerializer : KSerializer<List<PaymentMethod>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(PaymentMethod::class))

    override fun serialize(encoder: Encoder, value: List<PaymentMethod>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<PaymentMethod> {
        return listSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
}
