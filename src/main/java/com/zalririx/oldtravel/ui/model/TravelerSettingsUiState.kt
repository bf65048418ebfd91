/*
 * Represents traveler settings as loading, loaded with data, or failed with an exception that may
 * be null.
 */
package com.zalririx.oldtravel.ui.model

sealed interface TravelerSettingsUiState {

    data object Loading: TravelerSettingsUiState

    data class Data(
        val data: TravelerSettingsData
    ): TravelerSettingsUiState

    data class Error(
        val exception: Throwable?
    ): TravelerSettingsUiState
}
