/*
 * Holds a latitude and longitude pair that compares equal by value.
 */
package com.zalririx.common.domain.model

public data class GeoPosition(
  val latitude: Double,
  val longitude: Double
)
