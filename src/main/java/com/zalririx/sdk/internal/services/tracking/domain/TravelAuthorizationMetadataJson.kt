package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable
import unnamed.Timestamp2

/**
 * Decoding fails if any field without a default is missing; only validityDescription and
 * validityDetails may be absent, becoming null. Timestamps use InstantSerializer2.
 */
@Serializable
internal data class TravelAuthorizationMetadataJson(
    val providerId: String,
    val regionId: String,
    @Serializable(with = InstantSerializer2::class) val createdAt: Timestamp2,
    @Serializable(with = InstantSerializer2::class) val validFrom: Timestamp2,
    @Serializable(with = InstantSerializer2::class) val validUntil: Timestamp2,
    val travelAuthorizationVersion: String,
    val travelAuthorizationInspectionLanguage: String,
    val validityDescription: String? = null,
    val validityDetails: String? = null,
    val isFallback: Boolean,
    val requiresAdditionalCheck: Boolean,
)
