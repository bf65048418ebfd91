/*
 * Closed set of states for the payments list screen: loading, error, empty, or loaded data.
 */
package com.zalririx.history.ui.payments.model

sealed interface PaymentsListUiState {

    data object Loading : PaymentsListUiState

    data object Error : PaymentsListUiState

    data object Empty : PaymentsListUiState

    data class Data(val data: PaymentsListUiModel) : PaymentsListUiState
}
