/*
 * State of a load-more request: idle, in progress, or failed.
 */
package com.zalririx.history.ui.credits.model

internal sealed interface CreditsLoadMoreState {
    data object Idle : CreditsLoadMoreState
    data object Loading : CreditsLoadMoreState
    data object Error : CreditsLoadMoreState
}
