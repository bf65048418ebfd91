/*
 * Applies a user's client options to location handling. One exclusive choice sets the verifier's
 * mock-location policy, then independent flags adjust the position monitor.
 */
package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.internal.services.position.LocationMode
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionMonitor

internal class PositionOptionsHandler(private val positionMonitor: PositionMonitor, private val locationVerifier: LocationVerifier) :
  ClientOptionsStorage {
  override fun applyClientOptions(userClientOptions: Set<UserClientOption>) {
    // Checked in order: if both mockLocations and mixedLocations are present, mockLocations wins,
    // and with neither the verifier is reset.
    when {
      userClientOptions.contains(UserClientOption.of("mockLocations")) -> locationVerifier.setMockLocationAllowed(true)

      userClientOptions.contains(UserClientOption.of("mixedLocations")) -> locationVerifier.setMockLocationAllowed(false)
      else -> locationVerifier.reset()
    }
    // These three checks are independent; an absent flag leaves the monitor's current setting
    // untouched.
    if (userClientOptions.contains(UserClientOption.of("testLocations"))) positionMonitor.locationMode = LocationMode.FAKE
    if (userClientOptions.contains(UserClientOption.of("sendAllLocations"))) positionMonitor.sendAllLocations()
    if (userClientOptions.contains(UserClientOption.of("useLocationElapsedTime"))) positionMonitor.useLocationElapsedTime()
  }
}
