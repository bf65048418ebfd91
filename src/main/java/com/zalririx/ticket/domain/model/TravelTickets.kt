/*
 * Wraps the list of ticket details to be shown together.
 */
package com.zalririx.ticket.domain.model

data class TravelTickets(
    val tickets: List<TicketDetails>,
)
