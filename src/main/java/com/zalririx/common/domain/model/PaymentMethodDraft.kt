/*
 * Carries a payment method's type, provider and card or PayPal details under an alias, with no id,
 * status or creation time.
 */
package com.zalririx.common.domain.model

data class PaymentMethodDraft(
    val alias: String,
    val type: PaymentMethodType,
    val providerType: PaymentProviderType,
    val expiry: PaymentMethodExpiry?,
    val maskedCreditCard: String?,
    val payPalCommunityId: String?
)
