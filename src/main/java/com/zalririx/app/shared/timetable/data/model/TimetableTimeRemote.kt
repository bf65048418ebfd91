package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable
import unnamed.Timestamp2

/**
 * Only planned is required; estimated and displayOffsetMinutes become null when absent.
 */
@Serializable
internal data class TimetableTimeRemote(
    val planned: Timestamp2,
    val estimated: Timestamp2? = null,
    val displayOffsetMinutes: Int? = null
)
