/*
 * Sealed set of seven states for a journey toggle; a when that covers all seven needs no else
 * branch.
 */
package com.zalririx.app.shared.travel.ui.toggle.model

sealed interface JourneyToggleUiState {
    data object Loading : JourneyToggleUiState
    data object Inactive : JourneyToggleUiState
    data object Activating : JourneyToggleUiState
    /**
     * The only state that carries data; hint may be null.
     */
    data class Active(val hint: String?) : JourneyToggleUiState
    data object Deactivating : JourneyToggleUiState
    data object Disabled : JourneyToggleUiState
    data object DisabledAfterActivation : JourneyToggleUiState
}
