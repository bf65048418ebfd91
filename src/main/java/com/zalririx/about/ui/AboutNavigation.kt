/*
 * Defines the navigation commands that the About screen view model posts, and each one converts
 * itself into a NavCommand through navCommand().
 */
package com.zalririx.about.ui

import com.zalririx.common.domain.model.LegalDocumentType
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import java.net.URL

/**
 * Navigation commands emitted by [AboutViewModel].
 */
sealed class AboutNavigation : ResultNavigator() {
    /**
     * Resolves to a Navigate command built from the partners action.
     */
    object ToPartners : ResultNavigator() {
        override fun navCommand(): NavCommand =
                NavCommand.Navigate(
                    AboutDirections.toPartnersAction(),
                )
    }

    object LoggedOut : AboutNavigation() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }

    data class ToAccessibilityStatement(
        val url: URL,
    ) : AboutNavigation() {
        /**
         * The url is held as data but is not passed into the command, which is NavCommand.Back.
         */
        override fun navCommand(): NavCommand = NavCommand.Back
    }

    /** Navigation to the legal document of [legalDocumentType]. */
    data class ToLegalDocument(
        val legalDocumentType: LegalDocumentType,
    ) : AboutNavigation() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }
}
