/*
 * Screen state for the journey view: loading, error or data. Loading's defaults describe a
 * connected network, no checkout without location and no recovered journey; Data may hold a null
 * journeyData alongside isJourneyDataProvided.
 */
package com.zalririx.journeysummary.ui.model

import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyId
import com.zalririx.androidkit.journey.domain.model.JourneyStateError

sealed interface JourneyViewUiState {

    data class Data(
        val isJourneyDataProvided: Boolean,
        val journeyData: JourneyData?,
    ) : JourneyViewUiState

    data class Loading(
        val isNetworkConnected: Boolean = true,
        val isJourneyCheckingOutWithoutLocation: Boolean = false,
        val recoveredJourneyId: JourneyId? = null
    ) : JourneyViewUiState

    data class Error(
        val error: JourneyStateError
    ) : JourneyViewUiState
}
