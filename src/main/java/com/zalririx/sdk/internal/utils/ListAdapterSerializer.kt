package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom serializer for a list of `PaymentMethodType` objects that uses `PaymentMethodTypeSerializer`
 * for each element in the list.
 *
 * This serializer delegates the actual serialization and deserialization of the list to
 * `LenientListSerializer` by applying the `PaymentMethodTypeSerializer` for each individual item.
 */
object ListAdapterSerializer : KSerializer<List<PaymentMethodType>> {
    /**
     * Each element goes through PaymentMethodTypeSerializer; how the list itself is read and
     * written is left to LenientListSerializer.
     */
    private val delegate = LenientListSerializer(PaymentMethodTypeSerializer)

    /**
     * Reusing the delegate's descriptor keeps the declared shape identical to what the delegate
     * actually reads and writes.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    @Override
    override fun serialize(encoder: Encoder, value: List<PaymentMethodType>) {
        delegate.serialize(encoder, value)
    }

    @Override
    override fun deserialize(decoder: Decoder): List<PaymentMethodType> {
        return delegate.deserialize(decoder)
    }
}
