package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.GeoJsonPoint

import unnamed.Timestamp

interface TimedStation {
  val stationName: String
  val stationId: String
  val location: GeoJsonPoint
  /**
   * All four times are nullable and independent of each other.
   */
  val scheduledArriveAt: Timestamp?
  val scheduledDepartAt: Timestamp?
  val arriveAt: Timestamp?
  val departAt: Timestamp?
}
