/*
 * Serializable payment profile nesting its methods and actions; only errorDescription has a
 * default (null), so every other field must appear.
 */
package com.zalririx.paymentsettings.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentProfileResponse(
    val id: String,
    val name: String,
    val tags: List<String>,
    val errorDescription: String? = null,
    val isActive: Boolean,
    val isSelectable: Boolean,
    val paymentMethods: List<PaymentMethodResponse>,
    val actions: List<PaymentActionResponse>
)
