/*
 * Defines the closed set of user actions for the timetable search screen, so a `when` over it can
 * be exhaustive without an else branch.
 */
package com.zalririx.app.shared.timetable.ui.search.model

internal sealed interface TimetableSearchUiAction {
    data class StationsSelected(
        val boardStation: TimetableSearchStationUiModel,
        val alightStation: TimetableSearchStationUiModel,
    ) : TimetableSearchUiAction

    /**
     * The Long carries no unit here, so callers must agree on one.
     */
    data class DateSelected(val date: Long) : TimetableSearchUiAction

    data class TimeSelected(val hour: Int, val minute: Int) : TimetableSearchUiAction

    data object SwapStations : TimetableSearchUiAction

    data class FirstVisibleJourneyChanged(val journey: TimetableSearchResultUiModel) : TimetableSearchUiAction

    data object Retry : TimetableSearchUiAction

    data object LoadEarlierJourneys : TimetableSearchUiAction

    data object LoadLaterJourneys : TimetableSearchUiAction
}
