/*
 * Pairs a pass label with a flag telling whether it has expired.
 */
package com.zalririx.app.shared.travel.ui.travelcard.model

data class TravelCardPassUiModel(
    val label: String,
    val isExpired: Boolean,
)
