/*
 * Shared base for tracking events in JSON; kotlinx.serialization picks the concrete subclass from
 * the "type" field, matching it against each subclass's @SerialName.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * TrackingEventBase describes the basics that each tracking event has to
 * provide.
 *
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class TrackingEventBaseRest {

  /**
   * Non-nullable, like source, so every subclass must supply both, unlike the four nullable
   * timestamp fields.
   */
  @SerialName("clockSource")
  abstract val clockSource: ClockSourceRest

  @SerialName("deviceTimestamp")
  abstract val deviceTimestamp: Timestamp2?

  @SerialName("occurredAt")
  abstract val occurredAt: HybridLogicalTimestampRest?

  @SerialName("source")
  abstract val source: TrackingEventSourceRest

  @SerialName("timestamp")
  abstract val timestamp: Timestamp2?

  @SerialName("unsyncedOccurredAt")
  abstract val unsyncedOccurredAt: Timestamp2?
}
