/*
 * Remote walking leg of a journey; under polymorphic serialization its type tag is "walk".
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("walk")
data class WalkingLegRemote(
    val durationMinutes: Int,
) : TimetableJourneyLegRemote
