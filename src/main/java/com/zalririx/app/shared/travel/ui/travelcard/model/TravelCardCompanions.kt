/*
 * Plain Int counts of people, bicycles and pets; no range is enforced.
 */
package com.zalririx.app.shared.travel.ui.travelcard.model

data class TravelCardCompanions(
    val people: Int,
    val bicycles: Int,
    val pets: Int,
)
