/*
 * Holds what a promo code entry shows: its text field, whether it can be submitted, loading
 * visibility, enabled flag and button icon.
 */
package com.zalririx.androidkit.promotion.join.model

import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.model.InputTextUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class PromoCodeInputUiModel(
    val canSubmit: Boolean,
    val input: InputTextUiModel,
    val loadingVisibility: Visibility,
    val isEnabled: Boolean = input.isEnabled,
    val buttonIcon: DrawableUiModel = DrawableResUiModel(R.drawable.ic_next)
) : UiModel
