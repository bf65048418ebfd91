/*
 * Reports power saving as active when any of three sources says so: the platform PowerManager
 * flag, or one of two system settings compared with fixed on-values. Each call reads fresh values;
 * nothing is cached.
 */
package app.powersave

import android.content.Context
import android.os.PowerManager
import android.provider.Settings

/**
 * Detects whether power save mode is on, also checking vendor-specific system settings.
 */
class PowerSaveModeChecker(private val context: Context) {

    companion object {
        private const val SMART_MODE = "SmartModeStatus"
        private const val POWER_SAVE_MODE = "POWER_SAVE_MODE_OPEN"
        private const val SMART_MODE_ON = 4
        private const val POWER_SAVE_MODE_ON = 1
    }

    /**
     * Falls back to -1 when the setting is absent, which matches neither on-constant, so devices
     * without these keys read as off.
     */
    private fun getSettingInt(constant: String): Int {
        return Settings.System.getInt(context.contentResolver, constant, -1)
    }

    private fun isPowerSaveModeOn(): Boolean {
        // The safe cast turns a missing or unexpected service into false instead of throwing.
        val powerManager =
            context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager?.isPowerSaveMode ?: false
    }

    private fun isSmartModeOn(): Boolean {
        val value = getSettingInt(SMART_MODE)
        return value == SMART_MODE_ON
    }

    private fun isPowerSaveModeOpen(): Boolean {
        return getSettingInt(POWER_SAVE_MODE) == POWER_SAVE_MODE_ON
    }

    fun isPowerSaveActive(): Boolean {
        // Short-circuits left to right, so the settings are queried only when the platform flag is
        // off.
        return isPowerSaveModeOn() || isPowerSaveModeOpen() || isSmartModeOn()
    }
}
