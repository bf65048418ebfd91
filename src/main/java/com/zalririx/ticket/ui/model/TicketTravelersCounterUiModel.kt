/*
 * Counts of bikes, dogs, humans and anonymous travelers by kind, with every count defaulting to
 * zero.
 */
package com.zalririx.ticket.ui.model

internal data class TicketTravelersCounterUiModel(
    val bikesCount: Int = 0,
    val dogsCount: Int = 0,
    val humansCount: Int = 0,
    val anonymousAdultsCount: Int = 0,
    val anonymousChildrenCount: Int = 0,
    val anonymousBikesCount: Int = 0,
    val anonymousDogsCount: Int = 0,
    val anonymousUnknownsCount: Int = 0,
)
