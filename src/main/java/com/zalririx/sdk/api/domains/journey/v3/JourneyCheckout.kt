/*
 * Read-only contract for a journey's checkout: when it happened, why, and a tracker-closed instant
 * that may be absent.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant

interface JourneyCheckout {
  val timestamp: Instant
  val reason: JourneyCheckoutReason
  val trackerClosedAt: Instant?
}
