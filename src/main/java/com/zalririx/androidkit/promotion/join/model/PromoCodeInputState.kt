/*
 * Lists the five states a promo code input can take.
 */
package com.zalririx.androidkit.promotion.join.model

internal enum class PromoCodeInputState {
    Content,
    Loading,
    Empty,
    Error,
    Done
}
