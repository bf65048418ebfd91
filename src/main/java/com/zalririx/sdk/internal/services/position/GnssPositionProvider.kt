/*
 * Turns GNSS engine start and stop callbacks into provider status updates. startUpdates registers
 * one callback on the given handler, so its events run on that handler's thread, and stopUpdates
 * unregisters it. The callback is kept in a field between the two calls.
 */
package com.zalririx.sdk.internal.services.position

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GnssPositionProvider(listener: PositionProviderBase.StatusListener, private val handler: Handler) :
    PositionProviderBase(listener) {
    private var gnssStatusCallback: GnssStatus.Callback? = null

    override fun startUpdates(locationManager: LocationManager) {
        val gnssStatusCallback = object : GnssStatus.Callback() {
            override fun onStarted() {
                this@GnssPositionProvider.notifyStatus(PositionProviderStatus.ENABLED)
            }

            override fun onStopped() {
                // A failing query counts as a disabled provider, so an exception here cannot stop
                // a status from being sent.
                val gpsEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    false
                }

                val networkEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    false
                }

                // RESOLUTION_REQUIRED is sent only when both GPS and network are off; with either
                // one on, an engine stop is reported as DISABLED.
                if (!gpsEnabled && !networkEnabled) {
                    notifyStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
                } else {
                    notifyStatus(PositionProviderStatus.DISABLED)
                }
            }
        }
        locationManager.registerGnssStatusCallback(gnssStatusCallback, handler)
        this.gnssStatusCallback = gnssStatusCallback
    }

    override fun stopUpdates(locationManager: LocationManager) {
        gnssStatusCallback?.let {
            locationManager.unregisterGnssStatusCallback(it)
        }
        // Cleared so a second stopUpdates does nothing.
        gnssStatusCallback = null
    }
}
