/*
 * Holds an optional price and raw price, plus separate visibilities for the loading indicator and
 * the content.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.model.PriceUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class JourneyDetailsPriceInfoUiModel(
    val price: PriceUiModel?,
    val rawPrice: PriceUiModel?,
    val loadingVisibility: Visibility,
    val contentVisibility: Visibility
) : UiModel
