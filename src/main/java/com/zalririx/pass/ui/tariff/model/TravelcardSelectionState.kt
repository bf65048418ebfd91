/*
 * Holds one optional tariff navigation target, null by default.
 */
package com.zalririx.pass.ui.tariff.model

import com.zalririx.pass.ui.tariff.TariffDirections as Navigation

data class TravelcardSelectionState(
    val navigationToConsume: Navigation? = null
)
