/*
 * Models the account settings screen as loading, error, or loaded with its full view state.
 */
package com.zalririx.settings.ui.model

sealed class AccountSettingsDataUiModel {
    object Loading : AccountSettingsDataUiModel()
    data object Error : AccountSettingsDataUiModel()
    data class Data(val data: AccountSettingsViewModelState) : AccountSettingsDataUiModel()
}
