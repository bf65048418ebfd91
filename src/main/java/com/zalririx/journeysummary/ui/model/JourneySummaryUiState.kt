/*
 * Models the journey summary screen as loading, as showing a built summary, or as an error
 * carrying a string resource ID.
 */
package com.zalririx.journeysummary.ui.model

import androidx.annotation.StringRes

sealed interface JourneySummaryUiState {
    data object Loading : JourneySummaryUiState

    data class Data(
        val journeyModel: JourneySummaryUiModel,
    ) : JourneySummaryUiState

    data class Error(
        @param:StringRes val errorMessageRes: Int,
    ) : JourneySummaryUiState
}
