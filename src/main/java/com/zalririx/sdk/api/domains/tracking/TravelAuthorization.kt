/*
 * Describes a travel authorization as an interface exposing identifiers, travelers, free-form
 * string attributes and a nested Metadata value with provider, region, validity window and check
 * flags.
 */
package com.zalririx.sdk.api.domains.tracking

import com.zalririx.sdk.api.domains.Instant

interface TravelAuthorization {

    val id: String

    val metadata: Metadata

    val travelers: List<Traveler>

    val externalId: String?

    /**
     * Additional, custom attributes.
     */
    val additionalData: Map<String, String>

    /**
     * As a data class, two Metadata instances compare equal when every field matches.
     */
    data class Metadata(
        val providerId: String,
        val regionId: String,
        val createdAt: Instant,
        val validFrom: Instant,
        val validUntil: Instant,
        val travelAuthorizationVersion: String,
        val travelAuthorizationInspectionLanguage: String,
        val validityDescription: String?,
        val validityDetails: String?,
        val isFallback: Boolean,
        val requiresAdditionalCheck: Boolean
    )

}
