/*
 * Pairs a tariff with a pass type as one travelcard item.
 */
package com.zalririx.pass.ui.tariffselection.model

import com.zalririx.pass.ui.model.PassTypeUiModel
import com.zalririx.pass.ui.model.TariffUiModel

internal data class TravelcardItemUiModel(
    val tariff: TariffUiModel,
    val passType: PassTypeUiModel,
)
