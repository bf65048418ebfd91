/*
 * A single traveller entry; `extraDetails` and `customerTypeRes` may be null.
 */
package com.zalririx.ticket.ui.model

data class TicketTravellersListUiModel(
    val name: String,
    val iconResource: Int,
    val extraDetails: String?,
    val customerTypeRes: Int?
)
