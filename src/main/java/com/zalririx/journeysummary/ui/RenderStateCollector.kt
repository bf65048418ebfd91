/*
 * Collects journey UI states from a flow and hands each one, in emission order, to
 * CollectStateCoroutine for rendering on the fragment.
 */
package com.zalririx.journeysummary.ui

import com.zalririx.journeysummary.ui.model.JourneyViewUiState
import kotlinx.coroutines.flow.FlowCollector

internal class RenderStateCollector(
    private val fragment: JourneyFragment,
) : FlowCollector<JourneyViewUiState> {
    /**
     * emit returns only after handleState has returned.
     */
    override suspend fun emit(value: JourneyViewUiState) {
        handleState(value)
    }

    suspend fun handleState(state: JourneyViewUiState) {
        CollectStateCoroutine.renderStateEntry(fragment, state)
    }
}
