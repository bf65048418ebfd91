/*
 * A journey leg that is not public transport, bounded by a start and end instant and typed by
 * NonPTTransportType.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant

interface JourneyNonPTLeg : JourneyLeg {
  val startTime: Instant
  val endTime: Instant
  val transportType: NonPTTransportType
}
