package com.zalririx.ticket.ui.model

/**
 * Represents the ticket validity part of the UI model
 */

data class TicketValidityUiModel(
    val validFrom: String,
    val validUntil: String,
    val validityDetails: String,
    val validityDescription: String
)
