package com.zalririx.sdk.internal.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment methods of a profile in the order the user wants them tried.
 */
@Serializable
internal data class PaymentMethodsOrderingRest(
    @SerialName("paymentMethodIds")
    val paymentMethodIds: List<PaymentMethodIdRest>,
)
