package com.zalririx.common.sdk.domain.model.promotion

import json.JsonKey

import androidx.annotation.Keep

/**
 * Carries only the code, sent under the JSON key promoCode.
 */
@Keep
data class PromoCodeRequest(
    @JsonKey("promoCode")
    val promoCode: String
)
