/*
 * Checks activity recognition with the platform permission above Android 9 (API 28), and with the
 * Google Play services permission string on older levels.
 */
package permissions

import android.Manifest.permission

class ActivityRecognitionPermissionChecker(
    private val isPermissionGranted: PermissionChecker,
    private val apiLevel: Int,
) {
    fun hasActivityRecognitionPermission(): Boolean {
        return if (apiLevel > android.os.Build.VERSION_CODES.P) {
            isPermissionGranted.isGranted(permission.ACTIVITY_RECOGNITION)
        } else {
            isPermissionGranted.isGranted("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
        }
    }

    companion object
}
