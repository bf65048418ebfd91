/*
 * Describes one traveller row with a name, an icon resource and optional extra details.
 */
package com.zalririx.androidkit.ticket.model

data class TicketTravellersListUiModel(
    val name: String,
    val iconResource: Int,
    val extraDetails: String?,
)
