/*
 * Defines a string constant equal to the name of SettingsDestination's only property.
 */
package com.zalririx.settings.ui.model

internal const val SETTINGS_DESTINATION_ARG = "redirectToCalsaRaCreation"
