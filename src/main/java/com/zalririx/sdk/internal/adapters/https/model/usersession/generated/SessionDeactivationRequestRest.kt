/*
 * Serializable request body holding a deactivation reason, two Instant timestamps and a clock
 * source, each encoded contextually.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * Contextual fields take their serializers from the Json instance's serializers module at runtime,
 * so that module decides their wire format.
 */
@Serializable
public data class SessionDeactivationRequestRest(
  @SerialName(value = "deactivationReason")
  @Contextual
  public val deactivationReason: DeactivationReasonRest,
  @SerialName(value = "requestedAt")
  @Contextual
  public val requestedAt: Instant,
  @SerialName(value = "conditionMetAt")
  @Contextual
  public val conditionMetAt: Instant,
  @SerialName(value = "clockSource")
  @Contextual
  public val clockSource: ClockSourceRest,
)
