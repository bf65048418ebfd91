/*
 * Credits list screen state; Empty is a distinct case from Data, which wraps the list model.
 */
package com.zalririx.history.ui.credits.model

import unnamed.CreditsListUiModel

internal sealed interface CreditsListUiState {
    data object Loading : CreditsListUiState
    data object Empty : CreditsListUiState
    data class Data(val data: CreditsListUiModel) : CreditsListUiState
    data object Error : CreditsListUiState
}
