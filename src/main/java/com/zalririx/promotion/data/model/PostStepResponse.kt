package com.zalririx.promotion.data.model

import kotlinx.serialization.Serializable

/**
 * Server response model.
 * Represents a step following a promo code entry.
 */
@Serializable
internal data class PostStepResponse(
    val type: String,
    val url: String? = null,
)
