package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import kotlinx.serialization.Serializable

/**
 * A payment profile id; it travels as a plain string.
 */
@Serializable
@JvmInline
internal value class PaymentProfileIdRest(
    val value: String,
) : PaymentProfileId {

    override fun value(): String = value

    override fun toString(): String = value
}
