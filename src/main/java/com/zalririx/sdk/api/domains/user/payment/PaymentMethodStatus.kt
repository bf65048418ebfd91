package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.Serializable

/**
 * Where the provider's authorization of a payment method stands.
 */
@Serializable
enum class PaymentMethodStatus {
    PENDING,
    AUTHORIZED,
    REFUSED,
}
