package com.zalririx.journeysummary.domain.model

/**
 * Details of a journey: its check-in, the stations passed and its check-out.
 */
data class JourneyDetail(
    val checkIn: JourneyStep.CheckIn,
    val stations: List<JourneyStation>,
    val checkOut: JourneyStep.CheckOut,
)
