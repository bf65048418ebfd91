/*
 * Holds a travel authorization's community, inspection language, optional external ID, validity
 * bounds and validity texts.
 */
package com.zalririx.common.domain.model

data class TravelAuthorizationMetadata(
    val communityId: CommunityId,
    val travelAuthorizationInspectionLanguage: String,
    val travelAuthorizationExternalId: String?,
    val validFrom: Timestamp,
    val validUntil: Timestamp,
    val validityDescription: String,
    val validityDetails: String,
)
