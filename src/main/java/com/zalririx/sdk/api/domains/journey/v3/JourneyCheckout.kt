package com.zalririx.sdk.api.domains.journey.v3

import unnamed.Timestamp

interface JourneyCheckout {
  val timestamp: Timestamp
  val reason: JourneyCheckoutReason
  /**
   * Nullable, unlike timestamp: callers must handle a missing tracker close time.
   */
  val trackerClosedAt: Timestamp?
}
