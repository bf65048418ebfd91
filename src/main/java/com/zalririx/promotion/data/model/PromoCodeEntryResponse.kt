package com.zalririx.promotion.data.model

import kotlinx.serialization.Serializable

/**
 * Server response model.
 * Represents the response to a promo code entry.
 */
@Serializable
internal data class PromoCodeEntryResponse(
    val promoCode: String,
    val confirm: ConfirmResponse? = null,
    val postSteps: List<PostStepResponse>? = null,
)
