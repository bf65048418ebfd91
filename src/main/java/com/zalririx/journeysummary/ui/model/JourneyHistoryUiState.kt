/*
 * States of the journey history screen: loading, showing journey data, or failed with a string
 * resource message to display.
 */
package com.zalririx.journeysummary.ui.model

import androidx.annotation.StringRes
import com.zalririx.common.domain.model.JourneyData

interface JourneyHistoryUiState {

    data object Loading : JourneyHistoryUiState

    data class Data(val journeyData: JourneyData) : JourneyHistoryUiState

    data class Error(@StringRes val errorMessageRes: Int) : JourneyHistoryUiState
}
