/*
 * A station on a journey, with its location and optional scheduled and actual times.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.GeoJsonPoint

import com.zalririx.sdk.api.domains.Instant

interface TimedStation {
  val stationName: String
  val stationId: String
  val location: GeoJsonPoint
  /**
   * All four times are nullable, so any one of them may be missing.
   */
  val scheduledArriveAt: Instant?
  val scheduledDepartAt: Instant?
  val arriveAt: Instant?
  val departAt: Instant?
}
