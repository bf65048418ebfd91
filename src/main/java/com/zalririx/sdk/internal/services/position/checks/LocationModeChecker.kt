package com.zalririx.sdk.internal.services.position.checks

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.zalririx.sdk.api.utils.AndroidVersionChecker
import com.zalririx.sdk.internal.utils.locationManager

/**
 * Checks the current location mode.
 */
object LocationModeChecker {
    private val TAG: String = LocationModeChecker::class.java.simpleName

    /**
     * Checks the current location mode.
     * @return on Android "P" / 9 / 28 and later, whether [expectedProvider] is enabled.
     * Before that, `true` if it appears that the current location mode is accurate enough for our needs.
     */
    fun isLocationProviderEnabled(expectedProvider: String, context: Context): Boolean =
        if (AndroidVersionChecker.deviceRunsAtLeastAndroidP()) {
            // A null location manager counts as disabled.
            context.locationManager?.isProviderEnabled(expectedProvider) ?: false
        } else {
            // Before P, expectedProvider is not consulted; only the global LOCATION_MODE setting
            // decides.
            try {
                when (val locationMode =
                    Settings.Secure.getInt(
                        context.contentResolver,
                        Settings.Secure.LOCATION_MODE
                    )) {
                    Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> {
                        Log.d(TAG, "isAccuracyAppropriate(): true | MODE => $locationMode")
                        true
                    }
                    // Off, sensors only and battery saving all count as not accurate enough.
                    Settings.Secure.LOCATION_MODE_OFF,
                    Settings.Secure.LOCATION_MODE_SENSORS_ONLY,
                    Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> {
                        Log.d(TAG, "isAccuracyAppropriate(): false | MODE => $locationMode")
                        false
                    }
                    else -> {
                        // Mode values not listed above are treated as accurate enough.
                        Log.d(TAG, "isAccuracyAppropriate(): true default | MODE => $locationMode")
                        true
                    }
                }
            } catch (e: Settings.SettingNotFoundException) {
                Log.e(TAG, "isAccuracyAppropriate(): error: ${e.message}", e)
                // Cannot tell if the accuracy is good enough or not, so simply assume it is.
                true
            }
        }
}
