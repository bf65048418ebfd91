/*
 * Stateless singleton journey leg; as a data object it gets equality and a readable toString.
 */
package com.zalririx.app.shared.timetable.domain.model

data object CurrentLocationLeg : TimetableJourneyLeg
