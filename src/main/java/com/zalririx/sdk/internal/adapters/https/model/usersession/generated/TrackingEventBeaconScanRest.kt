/*
 * Beacon scan event, tagged "beacon_scan" in the "type" field; it adds a beacon list to the base
 * fields and defaults each timestamp to null.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "beacon_scan")
data class TrackingEventBeaconScanRest(

  @Contextual
  @SerialName("clockSource")
  override val clockSource: ClockSourceRest,

  @Contextual
  @SerialName("source")
  override val source: TrackingEventSourceRest,

  @SerialName("beacons")
  val beacons: List<BeaconRest>,

  @Contextual
  @SerialName("timestamp")
  override val timestamp: Timestamp2? = null,

  @Contextual
  @SerialName("deviceTimestamp")
  override val deviceTimestamp: Timestamp2? = null,

  @SerialName("occurredAt")
  override val occurredAt: HybridLogicalTimestampRest? = null,

  @Contextual
  @SerialName("unsyncedOccurredAt")
  override val unsyncedOccurredAt: Timestamp2? = null,
) : TrackingEventBaseRest()
