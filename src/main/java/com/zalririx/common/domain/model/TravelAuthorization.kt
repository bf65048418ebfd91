/*
 * Pairs a travel authorization's additional info with its metadata; both are required.
 */
package com.zalririx.common.domain.model

data class TravelAuthorization(
    val additionalInfo: AdditionalInfo,
    val metadata: TravelAuthorizationMetadata
)
