/*
 * Base for providers that start and stop updates on a supplied LocationManager and report status
 * changes through notifyStatus to the listener given at construction.
 */
package com.zalririx.sdk.internal.services.position

import android.location.LocationManager
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal abstract class PositionProviderBase(
    private val listener: StatusListener,
) {

    fun notifyStatus(status: PositionProviderStatus) {
        listener.onStatusChanged(status)
    }

    interface StatusListener {
        fun onStatusChanged(status: PositionProviderStatus)
    }

    abstract fun startUpdates(locationManager: LocationManager)
    abstract fun stopUpdates(locationManager: LocationManager)
}
