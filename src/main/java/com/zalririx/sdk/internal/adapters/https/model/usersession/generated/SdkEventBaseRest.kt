/*
 * Holds the fields shared by SDK events: id, timestamp and clock source. Each is serialized
 * through a contextual serializer that the Json instance in use must supply.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID
import com.zalririx.sdk.api.domains.Instant

@Serializable
internal data class SdkEventBaseRest(
  @SerialName("id")
  @Contextual
  val `id`: UUID,
  @SerialName("timestamp")
  @Contextual
  val `timestamp`: Instant,
  @SerialName("clockSource")
  @Contextual
  val `clockSource`: ClockSourceRest,
)
