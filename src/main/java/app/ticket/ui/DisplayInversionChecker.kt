package app.ticket.ui

import android.content.Context
import android.provider.Settings
import logging.Logger

fun Context.isColorInversionEnabled(): Boolean {
    // Only a stored value of exactly 1 counts as enabled; if the secure setting is absent,
    // high_contrast is read instead, defaulting to 0 (disabled).
    val isNegativeColorEnabled = try {
        Settings.Secure.getInt(contentResolver, Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED)
    } catch (e: Settings.SettingNotFoundException) {
        Logger.debug("Error finding setting ACCESSIBILITY_DISPLAY_INVERSION_ENABLED: %s", e.message)
        Logger.debug("Checking negative color enabled status")
        // Fall back to the system high-contrast setting
        Settings.System.getInt(contentResolver, "high_contrast", 0)
    } == 1
    if (isNegativeColorEnabled)
        Logger.debug("inversion or negative colour is enabled")
    else
        Logger.debug("inversion or negative colour is disabled")
    return isNegativeColorEnabled
}
