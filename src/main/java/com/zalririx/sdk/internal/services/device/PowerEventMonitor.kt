/*
 * Turns battery broadcasts into PowerEvent values holding the charge fraction, plugged state,
 * power-save flag and server time, and delivers them to listeners. The receiver is registered
 * through PowerSaveModeChecker when the first listener arrives and unregistered when the last one
 * leaves, so broadcasts are received only while someone listens. Incoming intents pass through
 * toPowerEvent and dispatchIfChanged, which skips an event equal to the last one delivered.
 * refresh instead reads the sticky battery broadcast and delivers it unconditionally. Changes to
 * the listener list and copies of it take the list's lock, but the callbacks run outside it.
 */
package com.zalririx.sdk.internal.services.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import android.util.Log
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.services.ServerClock

@Suppress("DEPRECATION", "UnknownNullness")
internal class PowerEventMonitor(
    private val context: Context,
    private val serverClock: ServerClock,
) : PowerStateMonitor() {
    private val powerSaveChecker = PowerSaveModeChecker(context)
    private var lastPowerEvent: PowerEvent? = null
    /**
     * A plain list whose every access in this class sits in a synchronized block; the contains
     * check in register keeps it free of duplicates.
     */
    private val listeners: ArrayList<PowerEventListener> = ArrayList()

    private val batteryReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                handleBatteryIntent(intent)
            }
        }

    override fun register(powerEventListener: PowerEventListener) {
        Log.d(
            TAG,
            "register() PowerEventListener=${powerEventListener.hashCode()}",
        )

        synchronized(listeners) {
            if (!listeners.contains(powerEventListener)) {
                listeners.add(powerEventListener)
                // Registration happens only on the change from zero to one listener, so later
                // listeners reuse the same receiver.
                if (listeners.size == 1) {
                    powerSaveChecker.registerReceiver(batteryReceiver)
                }
            }
        }
    }

    override fun unregister(powerEventListener: PowerEventListener) {
        Log.d(
            TAG,
            "unregister() PowerEventListener=${powerEventListener.hashCode()}, " +
                "containing ${listeners.size} elements",
        )

        synchronized(listeners) {
            listeners.remove(powerEventListener)
            if (listeners.isEmpty()) {
                // Resetting here means the first event after listeners return is delivered even if
                // it equals the last one sent before.
                lastPowerEvent = null
                powerSaveChecker.unregisterReceiver(batteryReceiver)
            }
        }
    }

    fun handleBatteryIntent(intent: Intent) {
        dispatchIfChanged(toPowerEvent(intent))
    }

    fun toPowerEvent(intent: Intent): PowerEvent {
        // Read from the settings and PowerManager at conversion time, not from the intent, so any
        // of the filtered actions yields the current flag.
        val isPowerSaveMode = powerSaveChecker.isPowerSaveModeOn()
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // Missing extras default to -1. For example, level 45 and scale 100 give a fraction of
        // 0.45f.
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // EXTRA_PLUGGED is 0 when unplugged and nonzero for any power source, so every kind of
        // source counts as charging.
        val charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0

        return PowerEvent(
            level.toFloat() / scale,
            charging,
            isPowerSaveMode,
            serverClock.currentTime(),
        )
    }

    override fun release() {
        synchronized(listeners) {
            listeners.clear()
        }
        lastPowerEvent = null
        // Called even when no listener was registered; PowerSaveModeChecker catches the
        // IllegalArgumentException that follows.
        powerSaveChecker.unregisterReceiver(batteryReceiver)
    }

    fun dispatchIfChanged(powerEvent: PowerEvent) {
        Log.d(TAG, "PowerEvent: $powerEvent")
        // Relies on PowerEvent's equals, so a repeated broadcast is skipped only when the two
        // events compare equal.
        if (lastPowerEvent != powerEvent) {
            lastPowerEvent = powerEvent
            // Copying under the lock and calling outside it lets a listener unregister from inside
            // onPowerEvent without changing the list being iterated.
            for (listener in synchronized(listeners) { listeners.toList() }) {
                listener.onPowerEvent(powerEvent)
            }
        }
    }

    /**
     * Leaves lastPowerEvent unchanged, so the next broadcast is still compared with the last event
     * that dispatchIfChanged delivered.
     */
    fun dispatchUnconditional(powerEvent: PowerEvent) {
        Log.d(TAG, "Unconditional PowerEvent: $powerEvent")
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.onPowerEvent(powerEvent)
        }
    }

    /**
     * Re-reads the sticky ACTION_BATTERY_CHANGED broadcast and dispatches it to all listeners
     * without the duplicate check against [lastPowerEvent].
     */
    override fun refresh() {
        // Registering a null receiver returns the current sticky battery intent without
        // subscribing, or null if none has been broadcast.
        val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (intent != null) {
            dispatchUnconditional(toPowerEvent(intent))
        }
    }

    override fun isPowerAvailable(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // True only when the app is exempt from battery optimizations; false when no PowerManager
        // is available.
        return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    }

    companion object {
        private val TAG = PowerEventMonitor::class.java.simpleName
    }
}
