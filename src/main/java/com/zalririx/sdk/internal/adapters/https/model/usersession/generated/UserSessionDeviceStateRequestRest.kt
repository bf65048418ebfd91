/*
 * JSON body reporting device state, device token, timestamp and clock source; the activation
 * request starts with these same four fields.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID
import com.zalririx.sdk.api.domains.Instant

/**
 * Token, timestamp and clock source need contextual serializers registered on the Json instance.
 */
@Serializable
internal data class UserSessionDeviceStateRequestRest(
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
)
