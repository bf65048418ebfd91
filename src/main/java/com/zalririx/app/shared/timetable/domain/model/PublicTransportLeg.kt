/*
 * One ride on a service between its board and alight events, with a count of intermediate stops
 * and a coverage flag.
 */
package com.zalririx.app.shared.timetable.domain.model

data class PublicTransportLeg(
    val board: PublicTransportEvent,
    val alight: PublicTransportEvent,
    val service: PublicTransportService,
    val intermediateStops: Int,
    val isCoveredByZalririx: Boolean,
) : TimetableJourneyLeg
