/*
 * Serializable journey: an id plus its ordered list of polymorphic legs.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TimetableJourneyRemote(
    val id: String,
    val legs: List<TimetableJourneyLegRemote>
)
