/*
 * Defines the actions of the station selection screen; most carry a StationType so one handler can
 * route each to the board or alight input.
 */
package com.zalririx.app.shared.timetable.ui.station.model

internal sealed interface TimetableStationSelectionUiAction {
    data class StationInputFocused(val stationType: StationType) : TimetableStationSelectionUiAction

    data class FocusedStationQueryChanged(val query: String, val stationType: StationType) : TimetableStationSelectionUiAction

    data class StationSelected(
        val station: TimetableStationUiModel,
        val stationType: StationType,
    ) : TimetableStationSelectionUiAction

    data class LocationSelected(val stationType: StationType) : TimetableStationSelectionUiAction

    /**
     * The only action without a StationType.
     */
    data object Retry : TimetableStationSelectionUiAction
}
