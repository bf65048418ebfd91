/*
 * Holds one boolean flag in a serializable value.
 */
package com.zalririx.settings.ui.model

import kotlinx.serialization.Serializable

/**
 * The property name is the same as the string in SETTINGS_DESTINATION_ARG.
 */
@Serializable
internal data class SettingsDestination(
    val redirectToCalsaRaCreation: Boolean
)
