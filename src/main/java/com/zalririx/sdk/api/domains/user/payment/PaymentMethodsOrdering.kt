package com.zalririx.sdk.api.domains.user.payment

/**
 * The payment methods of a profile in the order the user wants them tried.
 */
data class PaymentMethodsOrdering(val paymentMethodIds: List<PaymentMethodId>)
