/*
 * Combines the travel card state, the journey toggle state and an optional error message into one
 * screen state.
 */
package com.zalririx.app.shared.travel.ui.model

import com.zalririx.app.shared.travel.ui.toggle.model.JourneyToggleUiState

data class TravelScreenUiState(
    val travelCardUiState: TravelCardUiState,
    val journeyToggleUiState: JourneyToggleUiState,
    val errorMessage: String?,
) {
    companion object {
        /**
         * Keeps both sub-states and replaces only the message; passing null clears any earlier
         * message.
         */
        fun withErrorMessage(state: TravelScreenUiState, errorMessage: String?): TravelScreenUiState =
            TravelScreenUiState(
                travelCardUiState = state.travelCardUiState,
                journeyToggleUiState = state.journeyToggleUiState,
                errorMessage = errorMessage,
            )
    }
}
