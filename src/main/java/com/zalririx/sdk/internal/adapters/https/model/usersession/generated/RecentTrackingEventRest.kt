/*
 * Models one recent tracking event as a closed set of cases: three inline wrappers around REST
 * event types, plus Unknown. All of them are read and written by
 * RecentTrackingEventRestSerializer, which the companion's serializer() returns.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = RecentTrackingEventRestSerializer::class)
internal sealed interface RecentTrackingEventRest {
  @JvmInline internal value class TrackingEventPositionRestWrapper(
    val value: TrackingEventPositionRest,
  ) : RecentTrackingEventRest
  @JvmInline internal value class TrackingEventLegacyBeaconScanRestWrapper(
    val value: TrackingEventLegacyBeaconScanRest,
  ) : RecentTrackingEventRest
  @JvmInline internal value class TrackingEventBeaconScanRestWrapper(
    val value: TrackingEventBeaconScanRest,
  ) : RecentTrackingEventRest
  /**
   * Produced when decoding meets an unrecognised type value; trying to encode it throws.
   */
  object Unknown : RecentTrackingEventRest
  internal companion object {
    fun serializer(): KSerializer<RecentTrackingEventRest> = RecentTrackingEventRestSerializer
  }
}
