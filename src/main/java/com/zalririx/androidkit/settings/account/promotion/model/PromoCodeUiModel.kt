/*
 * Holds the promo code section's visibility, the input's visibility and the input's display model;
 * the ViewModel replaces it only through copy.
 */
package com.zalririx.androidkit.settings.account.promotion.model

import com.zalririx.androidkit.promotion.join.model.PromoCodeInputUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class PromoCodeUiModel(
    val visibility: Visibility,
    val promoCodeInputVisibility: Visibility,
    val promoCodeInputUiModel: PromoCodeInputUiModel,
) : UiModel
