package com.zalririx.promotion.data.model

import kotlinx.serialization.Serializable

/**
 * Server response model.
 * Holds the confirmation data of a promo code entry.
 */
@Serializable
internal data class ConfirmResponse(
    val token: String,
    val type: String,
    val confirmButton: String? = null,
    val requiresAcceptingConditions: Boolean,
    val url: String? = null,
)
