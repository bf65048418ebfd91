/*
 * Holds one ticket's display details: language, check-in station name and its travel
 * authorization, each nullable.
 */
package com.zalririx.ticket.domain.model

import com.zalririx.common.domain.model.TravelAuthorizationsAndTravelers

data class TicketDetails(
    val language: String?,
    val checkInStationName: String?,
    val ticketAuthorization: TravelAuthorizationsAndTravelers?,
)
