/*
 * Pairs the user's search inputs with the current results state for the screen.
 */
package com.zalririx.app.shared.timetable.ui.search.model

internal data class TimetableSearchScreenState(
    val userInputs: TimetableSearchUserInputUiModel,
    val searchResults: TimetableSearchResultsUiModel,
) {
    companion object
}
