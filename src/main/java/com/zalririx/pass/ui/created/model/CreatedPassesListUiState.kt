/*
 * Models the created-passes list screen as loading, failed with an error report, or showing pass
 * data.
 */
package com.zalririx.pass.ui.created.model

import app.error2.ErrorMessage

sealed class CreatedPassesListUiState {

    object Loading : CreatedPassesListUiState()
    data class Error(val report: ErrorMessage) : CreatedPassesListUiState()
    data class Data(val model: TravelCompanionPassUiModel) : CreatedPassesListUiState()
}
