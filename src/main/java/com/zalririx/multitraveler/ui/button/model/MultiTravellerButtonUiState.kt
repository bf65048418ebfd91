/*
 * Immutable snapshot of whether the button is available and how many companions it shows.
 */
package com.zalririx.multitraveler.ui.button.model

data class MultiTravellerButtonUiState(
    val isAvailable: Boolean,
    val activeCompanionsCount: Int,
)
