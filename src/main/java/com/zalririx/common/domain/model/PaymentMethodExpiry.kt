/*
 * Pairs an expiry month and year as plain Ints, with no range check.
 */
package com.zalririx.common.domain.model

data class PaymentMethodExpiry(
    val month: Int,
    val year: Int
)
