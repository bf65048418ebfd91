/*
 * The list state is exactly one of Loading, Data with a model, or Error with a report.
 */
package com.zalririx.pass.ui.list.model

import app.error2.ErrorMessage as ErrorReport

sealed class PassesListUiState {
    object Loading : PassesListUiState()

    data class Data(val model: PassesListUiModel) : PassesListUiState()

    data class Error(val report: ErrorReport) : PassesListUiState()
}
