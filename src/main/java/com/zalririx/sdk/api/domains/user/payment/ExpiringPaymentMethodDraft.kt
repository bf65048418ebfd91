package com.zalririx.sdk.api.domains.user.payment

/**
 * A card draft: it carries the card's expiry and its masked number.
 */
interface ExpiringPaymentMethodDraft {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
