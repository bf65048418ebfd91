/*
 * Save-progress states visible only inside this module, including UNDEFINED and two specialised
 * success or request outcomes.
 */
package com.zalririx.settings.ui.details.model

internal enum class SavingSettingsState {
    LOADING, SUCCESS, FAILURE, UNDEFINED, PHONE_NUMBER_SUCCESS, CHANGE_DATE_OF_BIRTH_REQUESTED
}
