/*
 * Immutable form state for the account details screen: four field models, Long UTC bounds for date
 * of birth, the save button, picker visibility and an optional snackbar resource.
 */
package com.zalririx.settings.ui.details.model

import com.zalririx.common.ui.model.ButtonActionUiModel

data class AccountDataUiModel(
    val firstName: SettingsUiModel,
    val lastName: SettingsUiModel,
    val dateOfBirth: SettingsUiModel,
    val email: SettingsUiModel,
    val minDateOfBirthUtc: Long,
    val maxDateOfBirthUtc: Long,
    val saveButton: ButtonActionUiModel,
    val isDatePickerVisible: Boolean,
    val showSnackBarRes: Int?
)
