/*
 * Gives the travellers section either a list of items to show or a disabled state with no data.
 */
package com.zalririx.androidkit.journey.details.model

import app.list.adapter.ListItemModel

sealed class JourneyTravellersUiState {
    data class Data(
        val travellers: List<ListItemModel>,
    ) : JourneyTravellersUiState()
    data object Disabled : JourneyTravellersUiState()
}
