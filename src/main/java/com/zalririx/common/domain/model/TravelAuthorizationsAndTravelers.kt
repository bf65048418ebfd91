/*
 * Pairs a list of travelers with a travel authorization that may be null.
 */
package com.zalririx.common.domain.model

data class TravelAuthorizationsAndTravelers(
    val travelers: List<Traveler>,
    val travelAuthorization: TravelAuthorization?
)
