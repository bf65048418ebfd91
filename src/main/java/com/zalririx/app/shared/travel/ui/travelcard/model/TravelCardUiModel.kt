/*
 * Bundles the data for one travel card; five fields are nullable, while currentRegion is never
 * null.
 */
package com.zalririx.app.shared.travel.ui.travelcard.model

data class TravelCardUiModel(
    val firstName: String,
    val travelClass: String,
    val passesLabel: TravelCardPassUiModel?,
    val companions: TravelCardCompanions?,
    val companionsEnabled: Boolean,
    val editSettingsEnabled: Boolean,
    val currentRegion: TravelCardRegion,
    val travelAuthorization: TravelCardAuthorization?,
    val message: TravelCardMessageUiModel?,
)
