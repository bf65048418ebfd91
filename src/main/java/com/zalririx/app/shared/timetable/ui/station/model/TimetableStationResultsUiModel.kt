/*
 * Models the station search result states; only Data carries a payload, and the other four are
 * singletons.
 */
package com.zalririx.app.shared.timetable.ui.station.model

internal sealed interface TimetableStationResultsUiModel {
    object Initial : TimetableStationResultsUiModel

    object Loading : TimetableStationResultsUiModel

    data class Data(val stations: List<TimetableStationUiModel>) : TimetableStationResultsUiModel

    object Error : TimetableStationResultsUiModel

    object EmptyResults : TimetableStationResultsUiModel
}
