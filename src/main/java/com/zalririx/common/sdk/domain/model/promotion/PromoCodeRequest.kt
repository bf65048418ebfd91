/*
 * Holds one promo code, which Gson writes under the JSON key promoCode.
 */
package com.zalririx.common.sdk.domain.model.promotion

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class PromoCodeRequest(
    @SerializedName("promoCode")
    val promoCode: String
)
