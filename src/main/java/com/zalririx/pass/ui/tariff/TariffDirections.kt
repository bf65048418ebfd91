/*
 * Defines the navigation targets the tariff screens can emit: each subclass of the sealed
 * ResultNavigator supplies a NavCommand, and most also supply NavOptions. Pass-form targets
 * delegate both to a PassNavigation.PassFormNavigation built from their constructor arguments. The
 * deferred route picks its destination once, at construction, and its options then follow that
 * choice.
 */
package com.zalririx.pass.ui.tariff

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.navigation2.NavAnimation
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import app.navigation2.withAnimation
import com.zalririx.pass.R
import com.zalririx.pass.ui.PassNavigation
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel

sealed class TariffDirections : ResultNavigator() {

    object ToTravelcardSelection : TariffDirections() {
        override fun navCommand(): NavCommand.Navigate = NavCommand.Navigate(TariffNavigation.noPass())
        override val options: NavOptions = navOptions {
            withAnimation(NavAnimation.SlideAnimation)
            // Inclusive popUpTo removes the travelcard selection fragment itself from the back
            // stack as well as everything above it.
            popUpTo(R.id.travelcardSelectionFragment) { inclusive = true }
        }
    }

    class PassFormNavigation(
        passForm: PassForm,
        fromRegistration: Boolean,
        private val passFormNavigation: PassNavigation = PassNavigation.PassFormNavigation(passForm, fromRegistration)
    ) : TariffDirections() {
        override fun navCommand(): NavCommand = passFormNavigation.navCommand()
        override val options: NavOptions = passFormNavigation.options
    }

    class PassFormRoute(
        private val passForm: PassForm,
        fromRegistration: Boolean,
        private val passFormNavigation: PassNavigation = PassNavigation.PassFormNavigation(passForm, fromRegistration)
    ) : TariffDirections() {
        override fun navCommand(): NavCommand = passFormNavigation.navCommand()
        override val options: NavOptions = passFormNavigation.options
    }

    class TariffHalfFareSelection(val tariff: TariffUiModel, val meta: PassMetaUiModel.HalfFare) : TariffDirections() {
        /**
         * Only pops back; tariff and meta are not part of the command and travel as fields of this
         * object.
         */
        override fun navCommand(): NavCommand.Back = NavCommand.Back
    }

    // region deferred pass form

    class DeferredPassFormRoute(private val passForm: PassForm, private val fromTariffSelection: Boolean) :
        TariffDirections() {
        /**
         * Must stay declared above command: initializers run in declaration order, so a later "=
         * null" would wipe the value that initCommand assigns.
         */
        private var passFormNavigation: PassNavigation? = null

        private val command: NavCommand.Navigate = initCommand()
        override fun navCommand(): NavCommand.Navigate = command
        /**
         * Computed on first access, after construction, so passFormNavigation already holds the
         * outcome of initCommand.
         */
        override val options: NavOptions by lazy { initNavOptions() }

        // With a single pass meta the meta selection is skipped and the pass form is opened directly
        private fun initCommand(): NavCommand.Navigate = if (passForm.tariff.passMetas.size == 1) {
            // Exactly one meta keeps the created navigation so its options are reused; zero, two
            // or more metas take the meta-selection branch instead.
            PassNavigation.PassFormNavigation(passForm, fromTariffSelection).also { passFormNavigation = it }.navCommand()
        } else {
            NavCommand.Navigate(TariffNavigation.toPassMetaSelection(passForm))
        }

        private fun initNavOptions(): NavOptions {
            // The fallback matches the options of ToTravelcardSelection.
            return passFormNavigation?.options ?: navOptions {
                withAnimation(NavAnimation.SlideAnimation)
                popUpTo(R.id.travelcardSelectionFragment) { inclusive = true }
            }
        }
    }

    // endregion
}
