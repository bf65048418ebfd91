/*
 * Enabled and checked flags for two class options, all defaulting to false.
 */
package com.zalririx.selvafen.ui.model

internal data class TicketClassSelectorUiModel(
    val isSelectionGroupEnabled: Boolean = false,
    val isFirstChecked: Boolean = false,
    val isSecondChecked: Boolean = false
)
