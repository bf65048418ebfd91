/*
 * Models three mutually exclusive screen states: loading, loaded journey data, or an error holding
 * a string resource id for its message.
 */
package com.zalririx.androidkit.history.journey.model

import androidx.annotation.StringRes
import com.zalririx.common.domain.model.JourneyData

sealed interface JourneyHistoryUiState {
    data object Loading : JourneyHistoryUiState
    data class Data(val journeyData: JourneyData) : JourneyHistoryUiState
    data class Error(@StringRes val errorMessageRes: Int) : JourneyHistoryUiState
}
