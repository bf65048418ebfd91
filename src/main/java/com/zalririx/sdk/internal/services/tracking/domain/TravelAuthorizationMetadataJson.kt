/*
 * Defines a kotlinx.serialization record of travel authorization metadata, converting its three
 * timestamps through InstantSerializer2.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * Every property without a default, including both Boolean flags, must appear in the decoded
 * input; only validityDescription and validityDetails may be absent and then become null.
 */
@Serializable
internal data class TravelAuthorizationMetadataJson(
    val providerId: String,
    val regionId: String,
    @Serializable(with = InstantSerializer2::class) val createdAt: Instant,
    @Serializable(with = InstantSerializer2::class) val validFrom: Instant,
    @Serializable(with = InstantSerializer2::class) val validUntil: Instant,
    val travelAuthorizationVersion: String,
    val travelAuthorizationInspectionLanguage: String,
    val validityDescription: String? = null,
    val validityDetails: String? = null,
    val isFallback: Boolean,
    val requiresAdditionalCheck: Boolean,
)
