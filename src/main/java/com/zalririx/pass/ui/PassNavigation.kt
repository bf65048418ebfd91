/*
 * Turns a PassForm into a navigation result. The form's pass kind picks both the NavOptions and
 * the destination, and both are computed once, when the object is built. A kind matches when
 * either the current pass has that type or the pass metadata is that variant, so a form with no
 * current pass can still be classified by its metadata.
 */
package com.zalririx.pass.ui

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import app.navigation2.NavAnimation
import app.navigation2.withAnimation
import com.zalririx.pass.R as AppResources
import com.zalririx.pass.ui.model.HalfFarePass
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.VvvCardPass

sealed class PassNavigation : ResultNavigator() {

    class PassFormNavigation(
        private val passForm: PassForm,
        private val fromRegistration: Boolean
    ) : PassNavigation() {

        /**
         * For half-fare forms, the screen slides in and the back stack is popped up to and
         * including the travelcard selection screen, so back does not return there.
         */
        private val navOptions = when {
            isHalfFare(passForm) -> navOptions {
                withAnimation(NavAnimation.SlideAnimation)
                popUpTo(AppResources.id.travelcardSelectionFragment) {
                    inclusive = true
                }
            }
            else -> options
        }

        private val navigationAction = NavCommand.Navigate(
            when {
                // Order decides forms that match more than one check: VvvCard beats half-fare,
                // half-fare beats CalsaRa, and everything else falls to the default pass
                // destination.
                isVvvCard(passForm) -> PassFormDirections.forVvvCard(passForm)
                isHalfFare(passForm) -> PassFormDirections.forHalfFare(passForm)
                isCalsaRa(passForm) -> PassFormDirections.forCalsaRa(passForm, fromRegistration)
                else -> PassFormDirections.forDefault(passForm)
            }
        )

        override val options: NavOptions get() = navOptions
        override fun navCommand(): NavCommand.Navigate = navigationAction

        private fun isHalfFare(passForm: PassForm) =
            passForm.currentPass is HalfFarePass || passForm.passMeta is PassMetaUiModel.HalfFare

        private fun isCalsaRa(passForm: PassForm) =
            passForm.currentPass is CalsaRaUiModel || passForm.passMeta is PassMetaUiModel.CalsaRa

        private fun isVvvCard(passForm: PassForm) =
            passForm.currentPass is VvvCardPass || passForm.passMeta is PassMetaUiModel.VvvCard
    }
}
