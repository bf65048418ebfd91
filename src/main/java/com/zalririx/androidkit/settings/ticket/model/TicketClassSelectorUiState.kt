/*
 * Holds the state of a selection group with two checkable options.
 */
package com.zalririx.androidkit.settings.ticket.model

data class TicketClassSelectorUiState(
    val isSelectionGroupEnabled: Boolean = false,
    val isFirstChecked: Boolean = false,
    val isSecondChecked: Boolean = false
)
