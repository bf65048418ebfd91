/*
 * Reports the GPS engine starting and stopping as ENABLED or DISABLED statuses through the base
 * class listener, using the deprecated GpsStatus listener API. Registration and removal are posted
 * to the given Handler so they run on its thread.
 */
package com.zalririx.sdk.internal.services.position

import android.location.GpsStatus
import android.location.LocationManager
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GpsStatusPositionProvider(
    listener: StatusListener,
    private val handler: Handler,
) : PositionProviderBase(listener) {

    private var gpsStatusListener: GpsStatus.Listener? = null

    override fun startUpdates(locationManager: LocationManager) {
        val listener = GpsStatus.Listener { onGpsStatusChanged(it) }
        handler.post { locationManager.addGpsStatusListener(listener) }
        // Kept so stopUpdates removes the same instance; calling stopUpdates without a prior start
        // does nothing.
        gpsStatusListener = listener
    }

    override fun stopUpdates(locationManager: LocationManager) {
        gpsStatusListener?.let { handler.post { locationManager.removeGpsStatusListener(it) } }
        this.gpsStatusListener = null
    }

    @Suppress("DEPRECATION")
    private fun onGpsStatusChanged(event: Int) {
        // Other GpsStatus events, such as first fix or satellite status, produce no notification.
        when (event) {
            GpsStatus.GPS_EVENT_STARTED -> notifyStatus(PositionProviderStatus.ENABLED)
            GpsStatus.GPS_EVENT_STOPPED -> notifyStatus(PositionProviderStatus.DISABLED)
        }
    }
}
