package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.CompatibilityRestSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An enumeration levels depending on client compatibility of the current SDK version
 */
@Serializable(with = CompatibilityRestSerializer::class)
enum class CompatibilityRest {

  // The client is up-to-date
  @SerialName("latest")
  LATEST,

  // The client is outdated but can be used for journey tracking
  @SerialName("old")
  OLD,

  // The client is not supported anymore and can not be used for journey tracking
  @SerialName("unsupported")
  UNSUPPORTED,

  UNKNOWN,

  ERROR;

  /**
   * Converts a compatibility level to an optional reason:
   * null, if the compatibility level has no consequences.
   */
  fun toNotReadyReason(): JourneyTracking.NotReadyReason? =
      when (this) {
        // An outdated client still gets no not-ready reason, so it can keep tracking.
        OLD -> null
        // Only UNSUPPORTED blocks tracking.
        UNSUPPORTED -> JourneyTracking.NotReadyReason.EXPIRED_CLIENT
        else -> null
      }
}
