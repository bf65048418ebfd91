package com.zalririx.app.shared.timetable.domain.model

import unnamed.Timestamp

/**
 * Only planned is required; estimated and displayOffsetMinutes may be null.
 */
data class TimetableTime(
    val planned: Timestamp,
    val estimated: Timestamp?,
    val displayOffsetMinutes: Int?,
)
