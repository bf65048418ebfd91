package com.zalririx.sdk.api.domains.user.payment

/**
 * The month (1-12) and year in which a card stops being valid.
 */
interface PaymentMethodExpiry {
    val month: Int
    val year: Int
}
