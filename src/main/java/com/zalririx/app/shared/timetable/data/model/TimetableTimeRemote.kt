package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * Only planned is required; estimated and displayOffsetMinutes become null when absent.
 */
@Serializable
internal data class TimetableTimeRemote(
    val planned: Instant,
    val estimated: Instant? = null,
    val displayOffsetMinutes: Int? = null
)
