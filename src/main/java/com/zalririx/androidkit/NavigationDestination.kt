/*
 * Turns app-level navigation requests into NavCommand values for the ResultNavigator base to act
 * on. Every subclass gets its target from the NavigationDirections factories, so destination ids
 * and argument bundles are defined in one place. Most subclasses return a fixed Navigate command.
 * ToNavigationDestinationId instead picks one from a menu item id and falls back to Back.
 * ToHistoryTransaction, ToJourneyHistory, ToWebView and ToLegalDocumentsUpdate build their command
 * once at construction and return that same instance on every call.
 */
package com.zalririx.androidkit

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import androidx.navigation.NavOptions
import com.zalririx.androidkit.history.HistorySection
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import com.zalririx.legaldocument.ui.model.LegalDocumentUi

sealed class NavigationDestination : ResultNavigator() {

    /**
     * The command is rebuilt on each navCommand call. For example, R.id.nav_settings yields a
     * Navigate to settings with the account tab index as its argument. Any id not listed in the
     * when yields NavCommand.Back rather than an error.
     */
    class ToNavigationDestinationId(private val destinationId: Int) : NavigationDestination() {
        override fun navCommand(): NavCommand {
                val bundledDestination = when (destinationId) {
                    R.id.nav_history -> NavigationDirections.historyDestination(HistorySection.Journey)
                    R.id.nav_promotions -> NavigationDirections.promotionsDestination()
                    R.id.nav_invite_friends -> NavigationDirections.inviteFriendsDestination()
                    R.id.nav_payment -> NavigationDirections.paymentDestination()
                    R.id.nav_settings -> NavigationDirections.settingsDestination(SettingsActivity.SettingsTab.ACCOUNT_TAB.index)
                    R.id.nav_how_it_works -> NavigationDirections.howItWorksDestination()
                    R.id.nav_about -> NavigationDirections.aboutDestination()
                    R.id.nav_travel_companions -> NavigationDirections.companionSelectionDestination(CompanionsActivityEntryPoint.List)
                    else -> null
                }
                return if (bundledDestination != null) NavCommand.Navigate(bundledDestination) else NavCommand.Back
            }

        /**
         * A fresh default NavOptions is built on each read, and no option is set on the builder.
         */
        override val options: NavOptions
            get() = NavOptions.Builder().build()
    }

    data object ToPayment : NavigationDestination() {
        override fun navCommand(): NavCommand.Navigate = NavCommand.Navigate(NavigationDirections.paymentDestination())
    }

    data object ToPhysicalActivityPermissionScreen : NavigationDestination() {
        override fun navCommand(): NavCommand.Navigate =
            NavCommand.Navigate(NavigationDirections.physicalActivityPermissionDestination())
    }

    data object ToInviteFriends : NavigationDestination() {
        override fun navCommand(): NavCommand.Navigate =
            NavCommand.Navigate(NavigationDirections.inviteFriendsDestination())
    }

    /**
     * A null transactionId is accepted and passed into HistorySection.Transaction as it is.
     */
    class ToHistoryTransaction(transactionId: String?) : NavigationDestination() {
        private val command = NavCommand.Navigate(NavigationDirections.historyDestination(HistorySection.Transaction(transactionId)))
        override fun navCommand(): NavCommand.Navigate = command
    }

    class ToJourneyHistory(journeyId: String) : NavigationDestination() {
        private val command = NavCommand.Navigate(NavigationDirections.journeyHistoryDestination(journeyId))
        override fun navCommand(): NavCommand.Navigate = command
    }

    class ToWebView(url: String, title: String) : NavigationDestination() {
        private val command = NavCommand.Navigate(NavigationDirections.webViewDestination(url, title))
        override fun navCommand(): NavCommand.Navigate = command
    }

    /**
     * The list is copied to a new array once, at construction, so later adds or removes on a
     * mutable list passed in do not reach the bundle.
     */
    class ToLegalDocumentsUpdate(private val pendingDocuments: List<LegalDocumentUi>) : NavigationDestination() {
        private val command = NavCommand.Navigate(NavigationDirections.legalDocumentsUpdateDestination(pendingDocuments.toTypedArray()))
        override fun navCommand(): NavCommand.Navigate = command
    }
}
