/*
 * Wraps journey state for the view in one of three forms: a default with no data, a JourneyState,
 * or a JourneyStateError.
 */
package com.zalririx.androidkit.journey.domain.model

sealed class JourneyViewState {
    data object Default : JourneyViewState()
    data class Data(
        val journeyState: JourneyState,
    ) : JourneyViewState()

    data class Error(
        val error: JourneyStateError,
    ) : JourneyViewState()
}
