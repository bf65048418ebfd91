/*
 * Holds one non-null validFromHint text for a travel authorization.
 */
package com.zalririx.app.shared.travel.ui.travelcard.model

data class TravelCardAuthorization(
    val validFromHint: String,
)
