/*
 * Planned and estimated timetable times, both Instant fields decoded through InstantSerializer.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantSerializer

@Serializable
internal data class TimetableTimeRemote(
    @Serializable(with = InstantSerializer::class)
    val planned: Instant,
    @Serializable(with = InstantSerializer::class)
    val estimated: Instant? = null,
    val displayOffsetMinutes: Int? = null
)
