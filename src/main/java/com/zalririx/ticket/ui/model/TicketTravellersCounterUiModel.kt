/*
 * Traveller counts for bikes, dogs and humans, each defaulting to zero.
 */
package com.zalririx.ticket.ui.model

data class TicketTravellersCounterUiModel(
    val bikesCount: Int = 0,
    val dogsCount: Int = 0,
    val humansCount: Int = 0,
)
