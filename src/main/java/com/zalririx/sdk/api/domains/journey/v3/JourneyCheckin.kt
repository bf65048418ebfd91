package com.zalririx.sdk.api.domains.journey.v3

import unnamed.Timestamp

/**
 * Only the check-in time is exposed here, and it is never null.
 */
interface JourneyCheckin {
  val timestamp: Timestamp
}
