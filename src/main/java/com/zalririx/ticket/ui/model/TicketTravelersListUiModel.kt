/*
 * One row of a ticket's traveler list, with the icon defaulting to the human traveler drawable and
 * optional fields defaulting to null.
 */
package com.zalririx.ticket.ui.model

import androidx.annotation.StringRes
import com.zalririx.common.resources.R

internal data class TicketTravelersListUiModel(
    val name: String,
    val iconResource: Int = R.drawable.ic_human_traveler,
    val extraDetails: String? = null,
    @StringRes val customerTypeRes: Int? = null,
    val companionsCount: Int? = null
)
