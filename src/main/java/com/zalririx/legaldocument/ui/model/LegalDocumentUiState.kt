package com.zalririx.legaldocument.ui.model

import androidx.annotation.StringRes

import app.error2.ErrorMessage

import com.zalririx.common.R

sealed class LegalDocumentUiState {
    data object Loading : LegalDocumentUiState()

    /**
     * Resource ids are read once at construction; the report stays private so callers see only
     * these ids.
     */
    data class Error(private val report: ErrorMessage) : LegalDocumentUiState() {
        @StringRes
        val errorMessage: Int = report.messageRes

        // Falls back to a generic OK label when the report has no action
        @StringRes
        val actionLabel: Int = report.action?.labelRes ?: R.string.GenericOK
    }

    data class Data(
        val uiModel: LegalDocumentUiModel,
    ) : LegalDocumentUiState()
}
