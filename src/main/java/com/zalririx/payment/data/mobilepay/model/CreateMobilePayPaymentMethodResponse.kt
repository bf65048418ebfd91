/*
 * Result of creating a MobilePay payment method, with its timestamp and status kept as plain
 * strings.
 */
package com.zalririx.payment.data.mobilepay.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateMobilePayPaymentMethodResponse(
    val alias: String,
    val createdAt: String,
    val displayName: String,
    val externalId: String? = null,
    val id: String,
    val paymentMethodRef: String,
    val paymentProviderType: String,
    val status: String,
    val userId: String
)
