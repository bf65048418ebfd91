/*
 * Holds search inputs; every field is nullable, so readers must handle each one being absent.
 */
package com.zalririx.app.shared.timetable.ui.search.model

internal data class TimetableSearchUserInputUiModel(
    val boardStation: TimetableSearchStationUiModel?,
    val alightStation: TimetableSearchStationUiModel?,
    val selectedDateStartUtcMillis: Long?,
    val selectedHour: Int?,
    val selectedMinute: Int?,
)
