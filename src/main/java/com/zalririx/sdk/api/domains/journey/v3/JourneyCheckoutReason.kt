/*
 * Lists the causes a JourneyCheckout can report as its reason, including an UNKNOWN constant.
 */
package com.zalririx.sdk.api.domains.journey.v3

enum class JourneyCheckoutReason{
  BE_OUT,
  TRACKING_IDLE,
  USER_ACTION,
  BACKEND_AUTO_CLOSE,
  BACKEND_ZOMBIE_CLOSE,
  UNKNOWN
}
