/*
 * JSON body for activating a user session, holding device state and token, timestamp, clock
 * source, recent tracking events, region and travel settings under fixed keys set through
 * kotlinx.serialization.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID
import com.zalririx.sdk.api.domains.Instant

@Serializable
internal data class UserSessionActivationRequestRest(
  @SerialName("deviceState")
  val deviceState: DeviceStateRest,
  @SerialName("deviceToken")
  @Contextual
  val deviceToken: UUID,
  @SerialName("timestamp")
  @Contextual
  val timestamp: Instant,
  @SerialName("clockSource")
  @Contextual
  val clockSource: ClockSourceRest,
  @SerialName("recentTrackingEvents")
  val recentTrackingEvents: List<RecentTrackingEventRest>,
  @SerialName("region")
  val region: String,
  @SerialName("travelSettings")
  val travelSettings: TravelSettingsRest,
)
