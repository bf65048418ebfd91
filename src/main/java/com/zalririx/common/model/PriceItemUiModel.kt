/*
 * Pairs an optional price with separate visibilities for that price and for the fixed "--"
 * placeholder.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class PriceItemUiModel(
    val price: PriceUiModel?,
    val priceVisibility: Visibility,
    val emptyPriceVisibility: Visibility,
) : UiModel {
    val emptyPrice = "--"
}
