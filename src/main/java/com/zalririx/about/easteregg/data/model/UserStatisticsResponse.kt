/*
 * Serializable holder for this year's travel distance and CO2 emission figures, some stored as
 * Double and some as Int.
 */
package com.zalririx.about.easteregg.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserStatisticsResponse(
    val carEquivalentCo2EmissionsThisYear: Double,
    val publicTransportCo2EmissionsThisYear: Int,
    val travelledKmsThisYear: Double,
    val travelledMetersThisYear: Int,
)
