/*
 * Reads the device's power-saving state and subscribes a receiver to battery and power-save change
 * broadcasts on behalf of PowerEventMonitor. isPowerSaveModeOn first checks two non-standard
 * system settings and falls back to PowerManager.isPowerSaveMode, returning false when no
 * PowerManager is found. unregisterReceiver tolerates a receiver that is not registered.
 */
package com.zalririx.sdk.internal.services.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat

internal class PowerSaveModeChecker(
    private val context: Context,
) {
    /**
     * Either setting matching short-circuits to true; only when neither matches does the platform
     * flag decide.
     */
    fun isPowerSaveModeOn(): Boolean =
        if (isPowerSaveModeOpen() || isSmartModeOn()) {
            true
        } else {
            val manager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            manager?.isPowerSaveMode ?: run {
                Log.d(TAG, "Could not find PowerManager")
                false
            }
        }

    private fun isSmartModeOn(): Boolean {
        // Only the exact stored value counts; an absent setting reads as -1 and never matches.
        return readSystemInt(SMART_MODE_STATUS) == 4
    }

    private fun isPowerSaveModeOpen(): Boolean {
        return readSystemInt(POWER_SAVE_MODE_OPEN) == 1
    }

    /**
     * The -1 default keeps an absent key from matching either expected value.
     */
    private fun readSystemInt(name: String): Int = Settings.System.getInt(context.contentResolver, name, -1)

    fun registerReceiver(receiver: BroadcastReceiver) {
        val filter =
            IntentFilter().apply {
                addAction(ACTION_MIUI_POWER_SAVE_MODE_CHANGED)
                addAction(ACTION_HUAWEI_POWER_MODE_CHANGED)
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            }
        // Exported so broadcasts sent by other processes, including the two vendor-specific
        // actions, can arrive. Because ACTION_BATTERY_CHANGED is sticky, registration also
        // delivers the current battery state at once.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (ex: IllegalArgumentException) {
            Log.d(TAG, "Unable to unregister receiver")
        }
    }

    companion object {
        private val TAG = PowerSaveModeChecker::class.java.simpleName

        // Non-standard system settings keys read for the power saving state
        private const val SMART_MODE_STATUS = "SmartModeStatus"
        private const val POWER_SAVE_MODE_OPEN = "POWER_SAVE_MODE_OPEN"

        private const val ACTION_MIUI_POWER_SAVE_MODE_CHANGED = "miui.intent.action.POWER_SAVE_MODE_CHANGED"
        private const val ACTION_HUAWEI_POWER_MODE_CHANGED = "huawei.intent.action.POWER_MODE_CHANGED_ACTION"
    }
}
