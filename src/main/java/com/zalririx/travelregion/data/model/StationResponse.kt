/*
 * Station data decoded from JSON, with its location and community names.
 */
package com.zalririx.travelregion.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StationResponse(
    val id: String,
    val name: String,
    val location: GeoLocation,
    val communities: List<String>
)
