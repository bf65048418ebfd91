/*
 * Models the account screen as loading, error, or holding its form model.
 */
package com.zalririx.settings.ui.model

sealed interface AccountUiState {
    data object Loading : AccountUiState
    data object Error : AccountUiState
    data class Data(val model: AccountDataUiModel) : AccountUiState
}
