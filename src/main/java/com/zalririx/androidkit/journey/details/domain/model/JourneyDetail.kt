/*
 * Groups a journey's check-in, its stations and its check-out into one value.
 */
package com.zalririx.androidkit.journey.details.domain.model

internal data class JourneyDetail(
    val checkIn: JourneyStep.CheckIn,
    val stations: List<JourneyStation>,
    val checkOut: JourneyStep.CheckOut
)
