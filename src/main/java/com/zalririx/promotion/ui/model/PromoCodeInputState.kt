/*
 * Enumerates the five display states of the promo code input.
 */
package com.zalririx.promotion.ui.model

enum class PromoCodeInputState {
    Content,
    Loading,
    Empty,
    Error,
    Done,
}
