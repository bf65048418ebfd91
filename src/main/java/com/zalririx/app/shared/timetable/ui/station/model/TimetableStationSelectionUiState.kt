/*
 * Holds station selection screen state: a query and nullable selection per station type, with
 * activeStationType marking the input in use.
 */
package com.zalririx.app.shared.timetable.ui.station.model

internal data class TimetableStationSelectionUiState(
    val isLoading: Boolean,
    val boardStationQuery: String,
    val alightStationQuery: String,
    val selectedBoardStation: TimetableStationUiModel?,
    val selectedAlightStation: TimetableStationUiModel?,
    val activeStationType: StationType,
    val historyStations: List<TimetableStationUiModel>,
    val searchResultState: TimetableStationResultsUiModel,
)
