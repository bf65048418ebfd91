/*
 * Traveler section state: Disabled, or Data with one main traveler and a companions list.
 */
package com.zalririx.journeysummary.ui.model

sealed class JourneyTravelersUiState {
    data object Disabled : JourneyTravelersUiState()

    data class Data(
        val mainTraveler: TravelerSummaryItemUiModel,
        val companions: List<TravelerSummaryItemUiModel>,
    ) : JourneyTravelersUiState()
}
