/*
 * Defines the navigation actions the promotion list can emit. Each action turns itself into a
 * NavCommand via navCommand(): the details and BelmeRix actions build Navigate commands from
 * PromotionsListNavigation.Factory.
 */
package com.zalririx.promotion.ui.list

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class PromotionListAction : ResultNavigator() {
    class ToPromotionDetails(
        private val promotionId: String,
        private val source: String? = null,
    ) : PromotionListAction() {
        override fun navCommand(): NavCommand.Navigate = NavCommand.Navigate(
            PromotionsListNavigation.Factory.run {
                toPromotionDetailsFromList(null, promotionId, false, source)
            }
        )
    }

    data object ToBelmeRix : PromotionListAction() {
        override fun navCommand(): NavCommand.Navigate =
            NavCommand.Navigate(PromotionsListNavigation.Factory.toBelmeRix())
    }

    data object ToCreditHistory : PromotionListAction() {
        /**
         * Credit history returns a plain Back command rather than a Navigate, so it pops the
         * current screen instead of opening a new one.
         */
        override fun navCommand(): NavCommand.Back = NavCommand.Back
    }
}
