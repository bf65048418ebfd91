/*
 * Lists the reasons for a check-out; each constant is encoded as its @SerialName string rather
 * than its Kotlin name, so the strings must stay stable.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class CheckoutReason {
  @SerialName("backendAutoClose")
  BACKEND_AUTO_CLOSE,

  @SerialName("backendZombieClose")
  BACKEND_ZOMBIE_CLOSE,

  @SerialName("beOut")
  BE_OUT,

  @SerialName("dravaTra")
  TRACKING_IDLE,

  @SerialName("userAction")
  USER_ACTION,

  @SerialName("closedElsewhere")
  CLOSED_ELSEWHERE
}
