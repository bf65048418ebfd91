/*
 * Holds the account form's field values, each paired with an enabled flag, plus save-button and
 * snackbar state.
 */
package com.zalririx.settings.ui.model

/**
 * Defaults leave the save button disabled and not loading, with no snackbar resource shown.
 */
data class AccountDataUiModel(
    val firstName: String,
    val isFirstNameFieldEnabled: Boolean,
    val lastName: String,
    val isLastNameFieldEnabled: Boolean,
    val dateOfBirth: String,
    val isDateOfBirthFieldEnabled: Boolean,
    val email: String,
    val isEmailFieldEnabled: Boolean,
    val phoneNumber: String,
    val isPhoneNumberFieldEnabled: Boolean,
    val minDateOfBirth: Long,
    val maxDateOfBirth: Long,
    val isSaveButtonEnabled: Boolean = false,
    val isSaveButtonLoading: Boolean = false,
    val showSnackBarRes: Int? = null,
)
