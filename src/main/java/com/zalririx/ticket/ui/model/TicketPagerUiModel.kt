/*
 * Pager screen state: whether tickets are loading and how many there are.
 */
package com.zalririx.ticket.ui.model

data class TicketPagerUiModel(
    val isLoading: Boolean,
    val ticketsCount: Int
)
