/*
 * Serializable request body holding a promo code, plus an optional device id and a
 * terms-acceptance flag that defaults to false.
 */
package com.zalririx.promotion.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeRequest(
    val promoCode: String,
    val deviceId: String? = null,
    val acceptedTerms: Boolean = false,
)
