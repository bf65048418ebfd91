/*
 * Reports notification permission, querying POST_NOTIFICATIONS only from Android 13 (API 33)
 * onward and treating older levels as granted without any check.
 */
package permissions

import android.Manifest.permission

class NotificationPermissionChecker(
    private val isPermissionGranted: PermissionChecker,
    private val apiLevel: Int,
) {
    fun hasNotificationPermission(): Boolean {
        return if (apiLevel >= android.os.Build.VERSION_CODES.TIRAMISU) {
            isPermissionGranted.isGranted(permission.POST_NOTIFICATIONS)
        } else {
            true // Assumed to be granted for older Android versions.
        }
    }
}
