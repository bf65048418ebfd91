/*
 * Pairs a travel card UI model with its tariff, which may be absent.
 */
package com.zalririx.pass.ui.calsaRa.model

import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.TariffUiModel

data class CalsaRaTravelcardItemViewModel(
    val travelCard: CalsaRaTravelCardUiModel,
    val tariff: TariffUiModel?,
)
