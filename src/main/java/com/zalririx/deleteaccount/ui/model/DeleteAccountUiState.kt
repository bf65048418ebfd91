/*
 * Represents a screen as exactly one of four sealed states. Every state carries topBarTitle, so
 * the top bar can be drawn whatever the state, plus its own page content.
 */
package com.zalririx.deleteaccount.ui.model

sealed interface DeleteAccountUiState {

    val topBarTitle: String

    data class Loading(
        override val topBarTitle: String,
        val description: String
    ) : DeleteAccountUiState

    data class StartPage(
        override val topBarTitle: String,
        val uiModel: StartPageUiModel,
        val isConfirmationWordValid: Boolean = false
    ) : DeleteAccountUiState

    data class Success(
        override val topBarTitle: String,
        val uiModel: SuccessPageUiModel
    ) : DeleteAccountUiState

    data class ErrorPage(
        override val topBarTitle: String,
        val uiModel: ErrorPageUiModel
    ) : DeleteAccountUiState
}
