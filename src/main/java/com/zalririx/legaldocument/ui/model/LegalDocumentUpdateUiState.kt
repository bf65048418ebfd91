/*
 * Screen states for a legal document update: Loading and Error carry nothing, while Data holds the
 * UI model and the isGtcAccepted flag.
 */
package com.zalririx.legaldocument.ui.model

sealed class LegalDocumentUpdateUiState {
    data object Loading : LegalDocumentUpdateUiState()

    data class Data(
        val uiModel: LegalDocumentUpdateUiModel,
        val isGtcAccepted: Boolean,
    ) : LegalDocumentUpdateUiState()

    data object Error : LegalDocumentUpdateUiState()
}
