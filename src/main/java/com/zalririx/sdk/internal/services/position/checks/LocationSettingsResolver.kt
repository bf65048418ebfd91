/*
 * Checks whether the device's location settings satisfy a given location request through the Play
 * services settings client and returns the outcome as an Either. After a permission check, the
 * settings check is awaited; failures become PositionProviderException values carrying a
 * PositionProviderStatus where one can be derived, and success carries the settings response
 * unchanged. The settings client is created on the first resolve call and reused afterwards.
 */
package com.zalririx.sdk.internal.services.position.checks

import arrow.core.Either
import arrow.core.right
import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.position.PositionMonitor
import com.zalririx.sdk.internal.utils.await

internal class LocationSettingsResolver(
    private val locationPermissionChecker: LocationPermissionChecker,
    private val context: Context,
) {

    /**
     * Null until resolveSettings first runs; kept for later calls.
     */
    private var settingsClient: SettingsClient? = null

    suspend fun resolveSettings(locationRequest: LocationRequest): Either<Throwable, LocationSettingsResponse> {
        // Runs before the permission check, so the client is created even when permissions are
        // missing.
        ensureSettingsClient()
        // Missing permissions short-circuit with NO_PERMISSION before any settings request is
        // built.
        if (!locationPermissionChecker.hasAllLocationPermissions()) {
            return Either.Left(
                PositionMonitor.PositionProviderException(
                    "Missing location permissions",
                    null,
                    PositionProviderStatus.NO_PERMISSION
                )
            )
        }
        val builder = LocationSettingsRequest.Builder()
        val settingsRequest = builder.addLocationRequest(locationRequest).build()
        // A null settings client produces an exception with no status set.
        val result = (
            settingsClient?.checkLocationSettings(settingsRequest) ?: return Either.Left(
                PositionMonitor.PositionProviderException("settingsClient is null", null, null)
            )
        ).await()

        when (result) {
            is Either.Left -> {
                val exception = result.value as Exception
                val errorCode = (exception as? ApiException)?.statusCode
                // A ResolvableApiException maps to RESOLUTION_REQUIRED with a null message; it is
                // checked before status codes, so its code is never described.
                val exception1 = if (exception is ResolvableApiException) {
                    PositionMonitor.PositionProviderException(
                        null,
                        exception,
                        PositionProviderStatus.RESOLUTION_REQUIRED
                    )
                } else {
                    // Other failures carry a status description; a non-ApiException has no code,
                    // so its message is "No status code" and its status null.
                    PositionMonitor.PositionProviderException(
                        describeStatusCode(errorCode),
                        exception,
                        when (errorCode) {
                            CommonStatusCodes.RESOLUTION_REQUIRED -> PositionProviderStatus.RESOLUTION_REQUIRED
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE
                            else -> null
                        }
                    )
                }
                return Either.Left(
                    exception1
                )
            }

            is Either.Right -> {
                val value = result.value
                return Either.Right(value)
            }
        }
    }

    private fun ensureSettingsClient() {
        if (settingsClient == null) {
            settingsClient = LocationServices.getSettingsClient(context)
        }
    }

    /**
     * Returns the Play services name for a status code, or a fixed fallback when the code is null.
     */
    private fun describeStatusCode(code: Int?): String {
        return code?.let {
            CommonStatusCodes.getStatusCodeString(it)
        } ?: "No status code"
    }
}
