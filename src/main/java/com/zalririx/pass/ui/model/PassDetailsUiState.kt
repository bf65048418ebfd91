/*
 * A closed set of states for the pass details screen. Only Error carries data, an ErrorMessage
 * report.
 */
package com.zalririx.pass.ui.model

import app.error2.ErrorMessage

public sealed class PassDetailsUiState {
    public object Loading : PassDetailsUiState()
    public object Data : PassDetailsUiState()
    public object PassCreated : PassDetailsUiState()
    public object PassDeleted : PassDetailsUiState()
    public data class Error(
        val report: ErrorMessage,
    ) : PassDetailsUiState()
}
