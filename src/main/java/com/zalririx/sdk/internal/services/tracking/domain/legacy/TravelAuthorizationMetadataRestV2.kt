/*
 * Describes a travel authorization's check-in station, community, texts, language, optional
 * external id and validity window as a kotlinx-serializable record; validFrom and validUntil are
 * encoded through InstantSerializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain.legacy

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TravelAuthorizationMetadataRestV2
/**
 * The internal constructor lets outside code read these values but not create instances.
 */
internal constructor(
  val checkinStationId: String,
  val checkinStationName: String,
  val communityId: String,
  val description: String,
  val language: String,
  val travelAuthorisationExternalId: String?,
  @Serializable(with = InstantSerializer::class) val validFrom: Instant,
  @Serializable(with = InstantSerializer::class) val validUntil: Instant,
  val validityDescription: String,
  val validityDetails: String,
)
