/*
 * Lists the validity outcomes a payment method can be given, from VALID to PAYPAL_DEPRECATED.
 */
package com.zalririx.common.domain.model

enum class PaymentMethodValidity {
    VALID,
    EXPIRED,
    NOT_AVAILABLE_IN_REGION,
    PENDING,
    REFUSED,
    PAYPAL_DEPRECATED
}
