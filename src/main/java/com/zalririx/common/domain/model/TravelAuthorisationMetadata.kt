package com.zalririx.common.domain.model

// Contains travel pass details and validity period
data class TravelAuthorisationMetadata(
    val checkInStationId: String,
    val checkInStationName: String,
    val communityId: CommunityId,
    val description: String,
    val language: String,
    val travelAuthorisationExternalId: String?,
    val validFrom: Timestamp,
    val validUntil: Timestamp,
    val validityDescription: String,
    val validityDetails: String
)
