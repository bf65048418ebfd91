package com.zalririx.sdk.api.domains.journey.v3

import unnamed.Timestamp

/**
 * Both start and end times are non-null for these legs.
 */
interface JourneyNonPTLeg : JourneyLeg {
  val startTime: Timestamp
  val endTime: Timestamp
  val transportType: NonPTTransportType
}
