/*
 * Button text resource and view and switch visibility flags for a terms section, all hidden by
 * default.
 */
package com.zalririx.promotion.ui.details.model

import com.zalririx.promotion.R

data class PromotionsTermsUiModel(
    val buttonTextRes: Int = R.string.GenericOK,
    val isViewVisible: Boolean = false,
    val isSwitchVisible: Boolean = false,
)
