/*
 * Holds per-kind traveller counts for a ticket, each defaulting to zero.
 */
package com.zalririx.androidkit.ticket.model

data class TicketTravellersCounterUiModel(
    val bikesCount: Int = 0,
    val dogsCount: Int = 0,
    val humansCount: Int = 0,
)
