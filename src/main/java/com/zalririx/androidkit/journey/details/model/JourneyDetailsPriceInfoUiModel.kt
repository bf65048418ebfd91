/*
 * Carries a journey's price and raw price, either of which may be null, with separate visibilities
 * for the loading indicator and the content.
 */
package com.zalririx.androidkit.journey.details.model

import com.zalririx.common.model.PriceUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class JourneyDetailsPriceInfoUiModel(
    val price: PriceUiModel?,
    val rawPrice: PriceUiModel?,
    val loadingVisibility: Visibility,
    val contentVisibility: Visibility,
): UiModel
