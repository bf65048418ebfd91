/*
 * Wraps PaymentMethodType's own serializer. Encoding passes straight through, while any Exception
 * during decoding, such as a name no constant matches, is rethrown as UnknownTypeException with
 * the original as its cause.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentMethodTypeSerializer : KSerializer<PaymentMethodType> {
    private val serializer: KSerializer<PaymentMethodType> = PaymentMethodType.serializer()
    override val descriptor get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: PaymentMethodType) {
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder) = try {
        PaymentMethodType.serializer().deserialize(decoder)
    } catch (e: Exception) {
        throw UnknownTypeException("unknown enum value", e)
    }
}
