package com.zalririx.common.domain.model

// Represents the relationship between travelers and their authorization
data class TravelAuthorisationsAndTravellers(
    val travelers: List<Traveler>,
    val travelAuthorisation: TravelAuthorisation?
)
