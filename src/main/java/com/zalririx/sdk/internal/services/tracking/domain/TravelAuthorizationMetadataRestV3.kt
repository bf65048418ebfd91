/*
 * Serializable data class holding travel authorization metadata behind the public
 * TravelAuthorizationMetadata interface. Only travelAuthorizationExternalId accepts null, so
 * decoding fails when any other field is null.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorizationMetadata
import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class TravelAuthorizationMetadataRestV3(
    override val travelAuthorizationExternalId: String?,
    override val regionId: String,
    override val travelAuthorizationInspectionLanguage: String,
    override val validityDescription: String,
    override val validityDetails: String,
    @Serializable(with = InstantSerializer::class)
    override val validFrom: Instant,
    @Serializable(with = InstantSerializer::class)
    override val validUntil: Instant
) : TravelAuthorizationMetadata
