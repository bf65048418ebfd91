/*
 * New profile values from user input, each null unless set.
 */
package com.zalririx.settings.ui.model

internal data class SettingsUserInput(
    val newFirstName: String? = null,
    val newLastName: String? = null,
    val newDateOfBirth: String? = null,
    val newEmail: String? = null
)
