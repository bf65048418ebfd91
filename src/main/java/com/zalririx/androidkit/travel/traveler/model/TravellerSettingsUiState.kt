/*
 * Represents the settings screen as loading, loaded or failed; the failure's cause may be null.
 */
package com.zalririx.androidkit.travel.traveler.model

/**
 * UI state for traveler settings screen.
 */
sealed interface TravellerSettingsUiState {
    data object Loading : TravellerSettingsUiState

    data class Data(val data: TravellerSettingsData) : TravellerSettingsUiState

    data class Error(val exception: Throwable?) : TravellerSettingsUiState
}
