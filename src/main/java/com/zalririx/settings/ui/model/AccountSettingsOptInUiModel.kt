/*
 * Holds two independent flags for an opt-in option: whether it is shown and whether it is toggled.
 */
package com.zalririx.settings.ui.model

internal data class AccountSettingsOptInUiModel(
    val isVisible: Boolean,
    val isToggled: Boolean
)
