/*
 * Sealed states, so an exhaustive when needs no else branch.
 */
package com.zalririx.androidkit.travel.traveler.model

sealed interface TravelerSettingsUiState {

    data object Loading : TravelerSettingsUiState

    data class Data(val data: TravelerSettingsData) : TravelerSettingsUiState

    /**
     * The cause is nullable, so an error may carry none.
     */
    data class Error(val exception: Throwable?) : TravelerSettingsUiState
}
