package com.zalririx.common.domain.model

// Groups additional info and metadata with the travel token
data class TravelAuthorisation(
    val additionalInfo: AdditionalInfo,
    val metadata: TravelAuthorisationMetadata,
    val travelToken: TravelToken
)
