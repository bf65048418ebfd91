/*
 * Reports location permission as granted only when both fine and coarse location are held.
 */
package permissions

import android.Manifest.permission

class LocationPermissionChecker2(
    private val isPermissionGranted: PermissionChecker,
) {
    private fun hasCoarseLocationPermission(): Boolean =
        isPermissionGranted.isGranted(permission.ACCESS_COARSE_LOCATION)

    private fun hasFineLocationPermission(): Boolean =
        isPermissionGranted.isGranted(permission.ACCESS_FINE_LOCATION)

    fun hasLocationPermission(): Boolean {
        // Fine is checked first, and if it is denied, coarse is never queried.
        return hasFineLocationPermission() && hasCoarseLocationPermission()
    }
}
