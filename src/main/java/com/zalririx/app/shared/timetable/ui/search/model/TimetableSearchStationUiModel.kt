/*
 * Identifies a station by id; its name and location may be null.
 */
package com.zalririx.app.shared.timetable.ui.search.model

import com.zalririx.app.shared.timetable.domain.model.UserLocation

data class TimetableSearchStationUiModel(
    val id: String,
    val name: String?,
    val location: UserLocation?,
)
