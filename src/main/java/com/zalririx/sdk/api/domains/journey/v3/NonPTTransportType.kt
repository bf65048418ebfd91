/*
 * Lists the transport modes a JourneyNonPTLeg can carry, including an UNKNOWN constant.
 */
package com.zalririx.sdk.api.domains.journey.v3

enum class NonPTTransportType {
  PEDESTRIAN,
  CAR,
  UNKNOWN
}
