/*
 * Formatted amount, currency and accessibility text for a price; the constant "-" sign is shown or
 * hidden separately through negativeSignVisibility.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class PriceUiModel(
    val amount: String,
    val currency: String,
    val negativeSignVisibility: Visibility,
    val accessibilityDescription: String
) : UiModel {
    val negativeSign = "-"
}
