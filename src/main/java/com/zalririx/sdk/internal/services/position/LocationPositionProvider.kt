/*
 * Turns device fixes from the fused location client into position events, with a start/stop cycle
 * around them. start opens a session flag and removes earlier updates only when the accuracy level
 * changes. It then creates the client if needed, resolves location settings and registers one
 * shared callback, which forwards each batch through the current listener. stopProvider closes the
 * flag, drops the listener and unregisters the callback. Availability comes from permission checks
 * and enablement from the network provider. Status and settings-change listeners go to the
 * injected handlers.
 */
package com.zalririx.sdk.internal.services.position

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.position.checks.LocationModeChecker
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsResolver
import com.zalririx.sdk.internal.services.position.status.LocationSettingsChangeHandler
import com.zalririx.sdk.internal.services.position.status.LocationStatusHandler
import com.zalririx.sdk.internal.utils.await
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import java.util.concurrent.atomic.AtomicBoolean

internal class LocationPositionProvider(
    private val context: Context,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val locationSettingsChecker: LocationSettingsResolver,
    private val locationStatusHandler: LocationStatusHandler,
    private val locationSettingsChangeHandler: LocationSettingsChangeHandler,
) : PositionProvider,
    LocationSettingsChangeHandler by locationSettingsChangeHandler,
    LocationStatusHandler by locationStatusHandler {

    private var fusedClient: FusedLocationProviderClient? = null
    /**
     * Session gate, set true by start and false by stopProvider. startLocationUpdates reads it
     * after the suspending steps, so a stop that lands while start waits on settings resolution
     * prevents the registration.
     */
    private val ensureLocationUpdated = AtomicBoolean(false)
    /**
     * One callback instance is used both to register and to remove updates, so removal targets the
     * same registration.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // The listener is read at delivery time, so batches that arrive after
            // fetchLastLocation has nulled it are dropped.
            locationListener?.let { it(result.locations) }
        }
    }
    private var locationListener: ((List<Location>) -> Unit)? = null
    /**
     * Level of the last start that took the full path. stopProvider leaves it unchanged, so a
     * later start with the same level skips the removal step.
     */
    private var accuracyLevel: PositioningAccuracyLevel? = null

    override fun isAvailable(): Boolean =
        locationPermissionChecker.hasAllLocationPermissions()

    /**
     * Only the network provider's mode is checked, not GPS.
     */
    override fun isEnabled(): Boolean =
        LocationModeChecker.isLocationProviderEnabled("network", context)

    override suspend fun stopProvider(): Either<Throwable, Unit> =
        fetchLastLocation(resetEnsureGate = true)

    override fun stop() {
        locationStatusHandler.stop()
    }

    override suspend fun start(
        accuracyLevel: PositioningAccuracyLevel,
        positionEventListener: (List<PositionEvent>) -> Unit,
        shouldUseLocationTimeAsDeviceTime: Boolean,
    ): Either<Throwable, Unit> {
        // The gate is opened before any suspension so the check in startLocationUpdates sees this
        // call as active.
        ensureLocationUpdated.set(true)
        Log.d(TAG, "restartPositionRequests() accuracyLevel=$accuracyLevel")

        val locationRequest = LocationRequestFactory.createLocationRequest(accuracyLevel)

        // Same level as before: existing updates are not removed, and the call goes straight to
        // settings resolution and registration.
        if (this.accuracyLevel == accuracyLevel) {
            Log.d(TAG, "restartPositionRequests() accuracyLevel=$accuracyLevel is already running")
            // live tracking has already started
            return startLocationUpdatesWithSettings(locationRequest, positionEventListener, shouldUseLocationTimeAsDeviceTime)
        }

        this.accuracyLevel = accuracyLevel
        // A new level first unregisters the old callback and listener with the gate left open,
        // then registers with the new request.
        return fetchLastLocation(resetEnsureGate = false).flatMap {
            startLocationUpdatesWithSettings(locationRequest, positionEventListener, shouldUseLocationTimeAsDeviceTime)
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun fetchLastLocation(resetEnsureGate: Boolean): Either<Throwable, Unit> {
        // Only stopProvider closes the gate; start reuses this path and keeps it open.
        if (resetEnsureGate) { ensureLocationUpdated.set(false) }
        locationListener = null
        // Nothing is removed when the client was never created. The outcome of the removal is not
        // inspected before returning Right.
        fusedClient?.removeLocationUpdates(locationCallback)?.await()
        return Unit.right()
    }

    private suspend fun startLocationUpdatesWithSettings(
        locationRequest: LocationRequest,
        positionEventListener: (List<PositionEvent>) -> Unit,
        shouldUseLocationTimeAsDeviceTime: Boolean
    ): Either<Throwable, Unit> =
        ensureFusedClient().flatMap {
            // Settings are resolved only after the client exists, and a Left from either step
            // short-circuits so updates are never requested.
            locationSettingsChecker.resolveSettings(locationRequest).flatMap {
                startLocationUpdates(
                    locationRequest, positionEventListener, shouldUseLocationTimeAsDeviceTime
                )
            }
        }

    private suspend fun startLocationUpdates(
        locationRequest: LocationRequest,
        positionEventListener: (List<PositionEvent>) -> Unit,
        shouldUseLocationTimeAsDeviceTime: Boolean,
    ): Either<Throwable, Unit> {

        return fusedClient?.let { locationClient ->
            if (!ensureLocationUpdated.get()) {
                // The gate was closed by stopProvider in the meantime, so success is reported
                // without registering anything.
                return Unit.right()
            }
            // The listener is installed before the request so the first delivered batch already
            // reaches it. Each Location becomes one PositionEvent, in batch order.
            locationListener = { locations: List<Location> ->
                positionEventListener.invoke(
                    locations.map {
                        PositionEvent.ofGpsProvider(
                            it,
                            it.toServerClockTime(shouldUseLocationTimeAsDeviceTime),
                            locationVerifier
                        )
                    }
                )
            }
            // Results are delivered on the main looper. A failed request is wrapped as a
            // PositionProviderException with FAILED status, keeping the original cause.
            when (val result = locationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            ).await()) {
                is Either.Right -> Either.Right(Unit)
                is Either.Left -> {
                    val exception: Throwable = result.value
                    Either.Left(
                        PositionMonitor.PositionProviderException(
                            exception.message,
                            exception,
                            PositionProviderStatus.FAILED
                        )
                    )
                }
            }
        } ?: Either.Left(
            PositionMonitor.PositionProviderException(
                "fusedLocationProviderClient is null",
                null,
                PositionProviderStatus.FAILED
            )
        )
    }

    private fun Location.toServerClockTime(shouldUseLocationTimeAsDeviceTime: Boolean): ServerClockTime {
        return if (shouldUseLocationTimeAsDeviceTime) {
            // Nanoseconds are integer-divided to milliseconds, e.g. 2,500,400,000 ns becomes 2500
            // ms, and the server clock maps that duration to server time. Otherwise the fix is
            // stamped with the server time at delivery.
            serverClock.toServerTime(Duration.ofMillis(this.elapsedRealtimeNanos / 1000000))
        } else {
            serverClock.currentTime()
        }
    }

    override fun setStatusListener(listener: (PositionProviderStatus) -> Unit) {
        locationStatusHandler.setStatusListener(listener)
    }

    override fun setListener(function: () -> Unit) {
        locationSettingsChangeHandler.setListener(function)
    }

    override fun clearListener() {
        locationSettingsChangeHandler.clearListener()
    }

    /**
     * The client is created on first use and kept for later starts and removals. This path returns
     * Right in every case.
     */
    private fun ensureFusedClient(): Either<Throwable, Unit> {
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
        }
        return Unit.right()
    }

    companion object {
        private val TAG = LocationPositionProvider::class.java.simpleName
    }
}
