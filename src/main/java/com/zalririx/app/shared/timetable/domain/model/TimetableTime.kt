/*
 * Pairs a planned instant with an optional estimate and display offset.
 */
package com.zalririx.app.shared.timetable.domain.model

import com.zalririx.sdk.api.domains.Instant

data class TimetableTime(
    val planned: Instant,
    val estimated: Instant?,
    val displayOffsetMinutes: Int?,
)
