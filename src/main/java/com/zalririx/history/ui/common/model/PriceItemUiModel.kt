/*
 * Immutable value holding a nullable price plus three separate flags for showing the price,
 * showing an empty price, and highlighting.
 */
package com.zalririx.history.ui.common.model

import com.zalririx.common.model.PriceUiModel

data class PriceItemUiModel(
    val price: PriceUiModel?,
    val priceIsVisible: Boolean,
    val emptyPriceIsVisible: Boolean,
    val isPriceHighlighted: Boolean
)
