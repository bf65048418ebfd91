/*
 * Groups the counter, the traveller rows and the validity section that together make up one
 * ticket's display.
 */
package com.zalririx.androidkit.ticket.model

data class TicketsUiModel(
    val travelersCounterModel: TicketTravellersCounterUiModel,
    val travelersListUiModel: List<TicketTravellersListUiModel>,
    val ticketValidityUiModel: TicketValidityUiModel,
)
