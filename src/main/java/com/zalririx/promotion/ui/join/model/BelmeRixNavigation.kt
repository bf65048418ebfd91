/*
 * Defines the navigation results for the join screen. Its one case holds a promo code entry and,
 * when asked, builds a Navigate command to the destination.
 */
package com.zalririx.promotion.ui.join.model

import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import belmerix.BelmeRixDestinations
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

internal sealed class BelmeRixNavigation : ResultNavigator() {
    class ToPromotionDetails(private val promoCodeEntry: PromoCodeEntry) : BelmeRixNavigation() {
        /**
         * The destination's second argument is always null, so only the entry is passed along.
         */
        override fun navCommand() = NavCommand.Navigate(
            BelmeRixDestinations(
                promoCodeEntry = promoCodeEntry,
                null,
            ),
        )
    }
}
