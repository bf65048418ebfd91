/*
 * Immutable pair of flags with value-based equality, nested inside SelvaFenUiModel.
 */
package com.zalririx.settings.ui.ticket.model

data class TicketClassSelectorUiModel(
    val isSelectionGroupEnabled: Boolean,
    val isFirstChecked: Boolean
)
