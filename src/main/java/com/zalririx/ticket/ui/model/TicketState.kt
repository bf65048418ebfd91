/*
 * Ticket screen state: loading, invalid, or loaded ticket data with an optional error.
 */
package com.zalririx.ticket.ui.model

import app.error2.ErrorMessage

sealed interface TicketState {
    data object Loading : TicketState
    data object Invalid : TicketState
    data class Data(
        val ticketUiModel: TicketUiModel,
        val error: ErrorMessage?
    ) : TicketState
}
