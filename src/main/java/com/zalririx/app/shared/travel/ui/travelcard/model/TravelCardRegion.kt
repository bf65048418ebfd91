/*
 * Three region states; only Loaded carries text, its displayName.
 */
package com.zalririx.app.shared.travel.ui.travelcard.model

sealed interface TravelCardRegion {
    data object Loading : TravelCardRegion
    data object NotFound : TravelCardRegion
    data class Loaded(val displayName: String) : TravelCardRegion
}
