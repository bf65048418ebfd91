/*
 * Holds a ticket's validity start and end text plus a details description.
 */
package com.zalririx.androidkit.ticket.model

data class TicketValidityUiModel(
    val validFrom: String,
    val validUntil: String,
    val validityDetailsDescription: String,
)
