/*
 * Journey history screen state: loading, empty, error, or data wrapping the journey model.
 */
package com.zalririx.history.ui.journey.model

internal sealed interface JourneyHistoryUiState {
    data object Loading : JourneyHistoryUiState
    data object Empty : JourneyHistoryUiState
    data class Data(val data: JourneyHistoryUiModel) : JourneyHistoryUiState
    data object Error : JourneyHistoryUiState
}
