/*
 * Account screen states: three objects without data, or Data wrapping the form model, so a when
 * over them needs no else.
 */
package com.zalririx.settings.ui.details.model

sealed interface AccountUiState {
    data object Loading : AccountUiState
    data object Error : AccountUiState
    data object Empty : AccountUiState
    data class Data(val model: AccountDataUiModel) : AccountUiState
}
