/*
 * Groups the traveller counter, the traveller list entries and the ticket validity for one screen.
 */
package com.zalririx.ticket.ui.model

data class TicketsUiModel(
  val travelersCounterModel: TicketTravellersCounterUiModel,
  val travelersListUiModel: List<TicketTravellersListUiModel>,
  val ticketValidityUiModel: TicketValidityUiModel,
)
