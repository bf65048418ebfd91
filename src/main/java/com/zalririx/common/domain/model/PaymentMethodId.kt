/*
 * Wraps a payment method id string, constructible only within this module.
 */
package com.zalririx.common.domain.model

@JvmInline
value class PaymentMethodId internal constructor(val value: String) {

    init {
        // Blank or whitespace-only values throw IllegalArgumentException.
        require(value.isNotBlank()) { "PaymentMethodId is blank" }
    }
}
