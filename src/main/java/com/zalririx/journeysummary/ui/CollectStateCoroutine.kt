/*
 * Forwards each collected journey UI state to the fragment's renderState. renderStateEntry is the
 * public entry point and only delegates to the private renderState.
 */
package com.zalririx.journeysummary.ui

import com.zalririx.journeysummary.ui.model.JourneyViewUiState

internal object CollectStateCoroutine {
    suspend fun renderStateEntry(
        fragment: JourneyFragment,
        state: JourneyViewUiState,
    ) {
        renderState(fragment, state)
    }

    private suspend fun renderState(
        fragment: JourneyFragment,
        state: JourneyViewUiState,
    ) {
        fragment.renderState(state)
    }
}
