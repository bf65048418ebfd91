/*
 * Pairs a travel card UI model with a tariff that may be null.
 */
package com.zalririx.pass.ui.calsara.model

import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.TariffUiModel

internal data class LinkedTravelcardUiModel(
    val travelCard: CalsaRaTravelCardUiModel,
    val tariff: TariffUiModel?,
)
