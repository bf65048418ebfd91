/*
 * Lists the companion list screen's states: loading, error (with an ApiError default message),
 * data with items, or empty.
 */
package com.zalririx.companions.ui.list.model

import app.error2.ApiError
import app.error2.ErrorMessage

sealed class CompanionsListUiState {
    object Loading : CompanionsListUiState()
    data class Error(val report: ErrorMessage = ApiError()) : CompanionsListUiState()
    data class Data(val companions: List<CompanionItem>) : CompanionsListUiState()
    object Empty : CompanionsListUiState()
}
