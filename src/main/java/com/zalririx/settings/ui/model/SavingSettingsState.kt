/*
 * Lists save outcomes, with a separate success value for phone-number saves.
 */
package com.zalririx.settings.ui.model

enum class SavingSettingsState {
    LOADING,
    SUCCESS,
    FAILURE,
    UNDEFINED,
    PHONE_NUMBER_SUCCESS,
}
