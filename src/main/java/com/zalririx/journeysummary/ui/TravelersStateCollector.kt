/*
 * Inline flow collector that passes each travelers UI state to the fragment.
 */
package com.zalririx.journeysummary.ui

import com.zalririx.journeysummary.ui.model.JourneyTravelersUiState
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class TravelersStateCollector(
    private val fragment: JourneyFragment,
) : FlowCollector<JourneyTravelersUiState> {
    override suspend fun emit(value: JourneyTravelersUiState) {
        // Each state is handled one at a time as the flow emits it, so later states follow earlier
        // ones.
        fragment.onJourneyTravelersUiState(value)
    }
}
