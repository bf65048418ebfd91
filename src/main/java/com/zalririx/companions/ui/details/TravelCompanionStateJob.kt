/*
 * Sends each TravelCompanionUiState emitted by the details view model's uiState flow to the
 * fragment's onTravelCompanionUiState.
 */
package com.zalririx.companions.ui.details

import com.zalririx.companions.ui.details.model.TravelCompanionUiState
import kotlinx.coroutines.CoroutineScope

class TravelCompanionStateJob(private val fragment: CompanionDetailsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The view model is fetched once when collection starts, and this call holds the caller
        // until the flow completes or is cancelled.
        fragment.detailsViewModelOf().uiState.collect { state: TravelCompanionUiState ->
            applyTravelCompanionState(fragment, state)
        }
    }

    private fun applyTravelCompanionState(fragment: CompanionDetailsFragment, state: TravelCompanionUiState) {
        fragment.onTravelCompanionUiState(state)
    }
}
