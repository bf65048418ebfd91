package com.zalririx.common.domain.model

/**
 * The [PromoCodeEntry] describes the promo code entry process which must be followed by the client to apply a promo code.
 */
data class PromoCodeEntry(
    val promoCode: String,
    val confirm: Confirm?,
    val postSteps: List<PostStep>,
    ) {
    /**
     * An action to perform after the promo code entry, described by its type and an optional URL.
     */
    data class PostStep(
        val type: String,
        val url: String?
    )
}
