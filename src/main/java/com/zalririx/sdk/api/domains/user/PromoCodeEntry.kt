/*
 * Wraps a nullable promo code for serialization; callers build it with create and read it through
 * promoCode().
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeEntry private constructor(private val promoCode: String?) {

    fun promoCode(): String? = promoCode

    companion object {
        @JvmStatic
        fun create(promoCode: String?) = PromoCodeEntry(promoCode)
    }
}
