/*
 * Holds one promo code, serialized by Gson under the key promoCode.
 */
package com.zalririx.androidkit.common.domain.promotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoCodeRequest(
    @SerializedName("promoCode")
    val promoCode: String
)
