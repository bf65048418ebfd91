package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import kotlinx.serialization.Serializable

/**
 * A payment method id; it travels as a plain string.
 */
@Serializable
@JvmInline
internal value class PaymentMethodIdRest(
    val value: String,
) : PaymentMethodId {

    override fun value(): String = value

    override fun toString(): String = value
}
