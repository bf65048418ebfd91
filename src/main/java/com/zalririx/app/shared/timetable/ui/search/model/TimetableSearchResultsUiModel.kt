/*
 * Models the search results area as exactly one of four states.
 */
package com.zalririx.app.shared.timetable.ui.search.model

sealed interface TimetableSearchResultsUiModel {
    data object Initial : TimetableSearchResultsUiModel
    data object Error : TimetableSearchResultsUiModel
    data object Loading : TimetableSearchResultsUiModel

    /**
     * Holds the result list plus flags for whether earlier or later journeys exist.
     */
    data class Data(
        val hasEarlierJourneys: Boolean,
        val hasLaterJourneys: Boolean,
        val results: List<TimetableSearchResultUiModel>,
    ) : TimetableSearchResultsUiModel
}
