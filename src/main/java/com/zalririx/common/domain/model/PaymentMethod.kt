/*
 * Describes a stored payment method with its id, status and creation time; the display name,
 * masked card, expiry and PayPal id are nullable.
 */
package com.zalririx.common.domain.model

data class PaymentMethod(
    val id: PaymentMethodId,
    val type: PaymentMethodType,
    val displayName: String?,
    val createdAt: Timestamp,
    val paymentMethodStatus: PaymentMethodStatus,
    val maskedCreditCard: String?,
    val expiry: PaymentMethodExpiry?,
    val paymentProviderType: PaymentProviderType,
    val payPalCommunityId: String?
)
