/*
 * Reports whether display colour inversion is on, falling back to the system "high_contrast" value
 * when the secure setting is missing, and logs the result.
 */
package app.ticket.ui

import android.content.Context
import android.provider.Settings
import timber.log.Timber

fun Context.isColorInversionEnabled(): Boolean {
    // Both branches yield an Int, so "== 1" applies to whichever setting was read; a missing
    // high_contrast value defaults to 0, which gives false.
    val isNegativeColorEnabled = try {
        Settings.Secure.getInt(contentResolver, Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED)
    } catch (e: Settings.SettingNotFoundException) {
        Timber.d("Error finding setting ACCESSIBILITY_DISPLAY_INVERSION_ENABLED: %s", e.message)
        Timber.d("Checking negative color enabled status")
        // Fall back to the system high-contrast setting
        Settings.System.getInt(contentResolver, "high_contrast", 0)
    } == 1
    if (isNegativeColorEnabled)
        Timber.d("inversion or negative colour is enabled")
    else
        Timber.d("inversion or negative colour is disabled")
    return isNegativeColorEnabled
}
