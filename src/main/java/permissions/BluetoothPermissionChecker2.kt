/*
 * Reports Bluetooth scan permission, asking the injected checker only on Android 12 (API 31) and
 * later and returning true below that.
 */
package permissions

import android.Manifest.permission

class BluetoothPermissionChecker2(
    private val isPermissionGranted: PermissionChecker,
    private val apiLevel: Int,
) {
    fun hasBluetoothScanPermission(): Boolean {
        return if (apiLevel >= android.os.Build.VERSION_CODES.S) {
            isPermissionGranted.isGranted(permission.BLUETOOTH_SCAN)
        } else {
            // Treated as granted below Android 12.
            true
        }
    }
}
