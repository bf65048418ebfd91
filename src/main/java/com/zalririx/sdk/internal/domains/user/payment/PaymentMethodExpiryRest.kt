package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The month and year a payment method expires.
 */
@Serializable
internal data class PaymentMethodExpiryRest(
    @SerialName("month")
    override val month: Int,
    @SerialName("year")
    override val year: Int,
) : PaymentMethodExpiry
