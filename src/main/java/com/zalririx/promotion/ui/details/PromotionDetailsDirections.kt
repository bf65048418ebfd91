/*
 * Supplies the promotion details screen's one navigation action: an action-only destination for
 * toLoyaltyDiscountFragment.
 */
package com.zalririx.promotion.ui.details

import app.navigation.state.ActionDestination as ActionOnly
import app.navigation.state.BundledDestination
import com.zalririx.promotion.R

sealed class PromotionDetailsDirections {
    companion object {
        fun loyaltyDiscountAction(): BundledDestination = ActionOnly(R.id.toLoyaltyDiscountFragment)
    }
}
