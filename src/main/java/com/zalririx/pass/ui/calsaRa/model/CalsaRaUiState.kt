/*
 * Four singleton screen states, matched exhaustively because the interface is sealed.
 */
package com.zalririx.pass.ui.calsaRa.model

sealed interface CalsaRaUiState {
    data object Default : CalsaRaUiState

    data object SbbLoginRequested : CalsaRaUiState

    data object SbbLoginError : CalsaRaUiState

    data object Loading : CalsaRaUiState
}
