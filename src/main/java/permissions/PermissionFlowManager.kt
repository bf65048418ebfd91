/*
 * Puts the permission checkers behind one class, records in preferences which permission requests
 * were made, and shows a location pre-prompt dialog before the system request. A location request
 * first checks fine location, then shows a guarded dialog whose Allow button launches the caller's
 * launcher for both fine and coarse location. A private flag, set once the dialog is shown and
 * cleared by either button, stops a second dialog from stacking on the first.
 */
package permissions

import android.Manifest.permission
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import app.datastore.PreferencesRepository
import timber.log.Timber
import com.zalririx.common.R

class PermissionFlowManager(
    private val locationPermissionChecker: LocationPermissionChecker2,
    private val activityPermissionChecker: ActivityRecognitionPermissionChecker,
    private val notificationsPermissionChecker: NotificationPermissionChecker,
    private val bluetoothPermissionChecker: BluetoothPermissionChecker2,
    private val isPermissionGranted: PermissionChecker,
    private val preferencesRepository: PreferencesRepository,
) {
    suspend fun isActivityPermissionRequested(): Boolean =
        preferencesRepository.getBoolean("activity_permission_requested", false).getOrDefault(false)

    fun hasActivityPermission(): Boolean = activityPermissionChecker.hasActivityRecognitionPermission()

    fun hasLocationPermission(): Boolean = locationPermissionChecker.hasLocationPermission()

    fun hasBluetoothPermission(): Boolean = bluetoothPermissionChecker.hasBluetoothScanPermission()

    fun hasNotificationPermission(): Boolean = notificationsPermissionChecker.hasNotificationPermission()

    fun requestLocationPermission(activity: Activity, activityResultLauncher: ActivityResultLauncher<Array<String>>) {
        // Only fine location decides here, so when it is already granted nothing is shown, even
        // though the dialog would also request coarse.
        if (!isPermissionGranted.isGranted(permission.ACCESS_FINE_LOCATION)) {
            showLocationPrePrompt(activity, activityResultLauncher)
        }
    }

    suspend fun setBluetoothScanRequested() {
        preferencesRepository.putBoolean("bluetooth_scan_permission_requested", true)
    }

    suspend fun setNotificationsRequested() {
        preferencesRepository.putBoolean("notifications_permission_requested", true)
    }

    suspend fun setActivityRequested() {
        preferencesRepository.putBoolean("activity_permission_requested", true)
    }

    private var isAlertDialogPresented = false
    private fun showLocationPrePrompt(act: Activity, locationPermissionChanged: ActivityResultLauncher<Array<String>>) {
        val locationPermissions = arrayOf(
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION,
        )
        Timber.d("Dialog Presented! (isAlertDialogPresented): $isAlertDialogPresented")
        if (isAlertDialogPresented) {
            return
        }
        // The dialog is not cancelable, so only the two buttons close it and each one resets the
        // flag; a back-press dismissal would otherwise leave the flag stuck at true and block
        // later prompts.
        AlertDialog.Builder(act, R.style.AlertDialogStyle)
            .setTitle(R.string.LocationPrePermissionTitle)
            .setMessage(R.string.LocationPrePermissionMessage)
            .setPositiveButton(R.string.PermissionAllow) { dialog, _ ->
                Timber.d("Permission granted")
                locationPermissionChanged.launch(locationPermissions)
                isAlertDialogPresented = false
            }
            .setNegativeButton(R.string.PermissionDontAllow) { dialog, _ ->
                Timber.d("User denied to give fine location permission")
                isAlertDialogPresented = false
            }
            .setCancelable(false)
            .create()
            .show().also {
                // The flag is set only after show() returns, so a failure to show leaves it false.
                isAlertDialogPresented = true
            }
    }
}
