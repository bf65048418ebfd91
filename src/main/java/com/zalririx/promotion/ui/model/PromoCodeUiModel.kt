/*
 * Bundles a section header and overall visibility with the nested promo code input's visibility
 * and model into one UI model.
 */
package com.zalririx.promotion.ui.model

import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class PromoCodeUiModel(
    val sectionHeader: SectionHeaderTextData,
    val visibility: Visibility,
    val promoCodeInputVisibility: Visibility,
    val promoCodeInputUiModel: PromoCodeInputUiModel,
) : UiModel
