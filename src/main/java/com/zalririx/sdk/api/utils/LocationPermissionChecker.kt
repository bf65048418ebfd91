/*
 * Reports the granted location permission level and whether location is switched on. Permission
 * checks come from PermissionChecker, and switch state comes from the system LocationManager,
 * which may be absent.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager

import android.os.Build

internal class LocationPermissionChecker(context: Context) : PermissionChecker(context) {

    // Null when the location service is not available
    private val locationManager: LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    @java.lang.Deprecated
    fun hasFineLocationPermission(): Boolean = permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    @java.lang.Deprecated
    fun hasCoarseLocationPermission(): Boolean = permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * True only when both fine and coarse are granted, so fine alone returns false.
     */
    fun hasAllLocationPermissions(): Boolean =
        hasFineLocationPermission() && hasCoarseLocationPermission()

    /**
     * The order of cases matters: fine plus coarse gives FINE, coarse alone gives COARSE, and fine
     * without coarse falls through to NONE.
     */
    fun locationPermission(): LocationPermission = when {
        hasAllLocationPermissions() -> LocationPermission.FINE
        hasCoarseLocationPermission() -> LocationPermission.COARSE
        else -> LocationPermission.NONE
    }

    /**
     * This looks only at the GPS provider, while areLocationServicesEnabled also accepts the
     * network provider below API 28.
     */
    fun isLocationManagerEnabled(): Boolean = when (locationManager) {
        null -> false
        else -> locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    val areLocationServicesEnabled: Boolean
        get() = when (locationManager) {
            null -> false
            else -> {
                // On API 28 and later, the single system location switch decides. On older
                // versions, either the GPS or the network provider being on counts as enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    locationManager.isLocationEnabled
                } else {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                }
            }
        }

    enum class LocationPermission { NONE, COARSE, FINE }
}
