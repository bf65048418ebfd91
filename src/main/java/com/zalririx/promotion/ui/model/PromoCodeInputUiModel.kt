/*
 * Describes the promo code input row: whether it may submit, the text field data, the spinner
 * visibility and the button icon.
 */
package com.zalririx.promotion.ui.model

import com.zalririx.common.model.TextInputData
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.promotion.R

data class PromoCodeInputUiModel(
    val canSubmit: Boolean,
    val input: TextInputData,
    val loadingVisibility: Visibility,
    val isEnabled: Boolean = input.isEnabled,
    val buttonIcon: DrawableUiModel = DrawableResUiModel(R.drawable.ic_next),
) : UiModel
