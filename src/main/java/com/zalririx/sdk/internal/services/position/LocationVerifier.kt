/*
 * Tracks whether mock locations have been checked and allowed, and classifies Location objects as
 * from a mock or an unknown provider. setMockLocationAllowed marks the state as checked, and reset
 * returns both flags to false.
 */
package com.zalririx.sdk.internal.services.position

import android.location.Location
import android.os.Build
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class LocationVerifier {

    private var mockLocationAllowed: Boolean = false
    private var locationChecked: Boolean = false

    fun setMockLocationAllowed(mockLocationAllowed: Boolean) {
        this.locationChecked = true;
        this.mockLocationAllowed = mockLocationAllowed;
    }

    fun isValidMockEvent(positionEvent: PositionEvent): Boolean =
        mockLocationAllowed && locationChecked && !positionEvent.isLocationMocked

    /**
     * Uses Location.isMock from Android 12 (API S) onward and the deprecated isFromMockProvider on
     * earlier versions.
     */
    private fun isMockLocation(location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else @Suppress("DEPRECATION") location.isFromMockProvider

    fun reset() {
        locationChecked = false
        mockLocationAllowed = false
    }

    fun getLocationProvider(location: Location): LocationProvider =
        if (isMockLocation(location)) LocationProvider.MOCK else LocationProvider.UNKNOWN

    /**
     * Non-mocked events always pass; mocked ones pass only after setMockLocationAllowed has been
     * called since the last reset, whatever value it was given.
     */
    fun isAcceptable(positionEvent: PositionEvent): Boolean =
        !positionEvent.isLocationMocked || positionEvent.isLocationMocked && locationChecked
}
