/*
 * Supplies position events from the platform GPS provider. start registers a listener with
 * LocationManager at an interval chosen by the accuracy level. Each delivered Location becomes a
 * PositionEvent with a server-clock timestamp and is passed to the caller's callback. The fields
 * listener, accuracyLevel and useServerClock are shared by start, stopProvider and the inner
 * listener, and stopProvider clears the callback so later updates are dropped. Settings-change and
 * status handling are forwarded to the injected handlers by delegation.
 */
package com.zalririx.sdk.internal.services.position

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationListenerCompat
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.position.checks.LocationModeChecker
import com.zalririx.sdk.internal.services.position.status.LocationSettingsChangeHandler
import com.zalririx.sdk.internal.services.position.status.LocationStatusHandler
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.locationManager
import kotlinx.coroutines.withContext
import arrow.core.Either
import arrow.core.left
import arrow.core.right

internal class GpsLocationProvider(
    private val context: Context,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val locationStatusHandler: LocationStatusHandler,
    private val locationSettingsChangeHandler: LocationSettingsChangeHandler,
    private val dispatcherProvider: DispatcherProvider,
) : PositionProvider, LocationSettingsChangeHandler by locationSettingsChangeHandler,
    LocationStatusHandler by locationStatusHandler {

    /**
     * Null when the context yields no LocationManager; registration then fails with a FAILED
     * status and stopProvider skips removal.
     */
    private var locationManager: LocationManager? = context.locationManager

    private var listener: ((List<PositionEvent>) -> Unit)? = null
    private var accuracyLevel: PositioningAccuracyLevel? = null

    private val locationListener = LocationUpdateListener()
    /**
     * Read by toServerClock on each update to choose between the fix's own time and the time of
     * delivery.
     */
    private var useServerClock = false

    override fun isEnabled(): Boolean =
        LocationModeChecker.isLocationProviderEnabled(LocationManager.GPS_PROVIDER, context)

    override fun isAvailable(): Boolean =
        locationPermissionChecker.hasAllLocationPermissions()

    override suspend fun start(
        accuracyLevel: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
        withServerClock: Boolean,
    ): Either<Throwable, Unit> {
        // Assigned before the level check so a repeat start at the same level still switches
        // timestamp mode.
        useServerClock = withServerClock

        // already monitoring same level
        if (this.accuracyLevel == accuracyLevel)
            return registerLocationManager(accuracyLevel, listener)

        // stop a different prior running session
        this.accuracyLevel = accuracyLevel
        // Runs before registering so updates at the previous level are removed and the old
        // callback is cleared; a Left from stopping is returned without registering.
        stopProvider().onLeft { return it.left() }

        return registerLocationManager(accuracyLevel, listener)
    }

    override suspend fun stopProvider(): Either<Throwable, Unit> {
        listener = null
        // Removes the same listener instance that registerLocationManager passed in; the callback
        // was cleared just before, so an update still queued is ignored.
        locationManager?.removeUpdates(locationListener)
        return Unit.right()
    }

    private suspend fun registerLocationManager(
        positioningAccuracyLevel: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
    ): Either<Throwable, Unit> {
        val locationManager = locationManager
            ?: return PositionMonitor.PositionProviderException(
                "could not create LocationManager",
                null,
                status = PositionProviderStatus.FAILED,
            ).left()

        // Stored before updates are requested so the first callback already finds it.
        this.listener = listener

        // The request is made on the default dispatcher, but callbacks arrive on the main thread
        // because the main Looper is passed.
        withContext(dispatcherProvider.default()) {
            // A minimum distance of 0 limits updates by time only, for example about every 2000 ms
            // at HIGH or 15000 ms at BALANCED.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                LocationRequestFactory.getIntervalMillis(positioningAccuracyLevel),
                0F,
                locationListener,
                Looper.getMainLooper(),
            )
        }

        return Unit.right()
    }

    private fun toServerClock(location: Location): ServerClockTime =
        if (useServerClock)
            /**
             * Converts the fix's boot-relative nanoseconds to milliseconds (5,000,000,000 ns
             * becomes 5000 ms) and maps that to server time; otherwise the server's current time
             * at delivery is used.
             */
            serverClock.toServerTime(Duration.ofMillis(location.elapsedRealtimeNanos / 1000000))
        else
            serverClock.currentTime()

    inner class LocationUpdateListener : LocationListenerCompat {

        // Routes the single-location callback to the list version so both paths build events the
        // same way.
        @Suppress("DEPRECATION")
        override fun onLocationChanged(location: Location) =
            onLocationChanged(listOf(location))

        override fun onLocationChanged(locations: List<Location>) {
            val events = locations.map {
                PositionEvent.ofGpsProvider(
                    location = it,
                    timestamp = toServerClock(it),
                    locationVerifier = locationVerifier,
                )
            }
            // Null after stopProvider, and the built events are then discarded.
            listener?.invoke(events)
        }
    }
}
