/*
 * Sealed, so when-expressions over legs can be exhaustive without else.
 */
package com.zalririx.app.shared.timetable.domain.model

sealed interface TimetableJourneyLeg
