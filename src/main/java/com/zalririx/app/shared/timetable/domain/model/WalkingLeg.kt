/*
 * A journey leg that carries only its duration in whole minutes.
 */
package com.zalririx.app.shared.timetable.domain.model

data class WalkingLeg(
    val durationInMinutes: Int,
) : TimetableJourneyLeg
