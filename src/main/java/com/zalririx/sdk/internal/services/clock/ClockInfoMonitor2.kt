package com.zalririx.sdk.internal.services.clock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.connectivity.ClockInfoListener
import com.zalririx.sdk.internal.services.monitor.MonitorType
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

/**
 * This monitor keeps track of clock info.
 */
internal class ClockInfoMonitor2(
    private val context: Context,
    private val serverClock: ServerClock,
    private val timezoneProvider: TimezoneProvider
) : BroadcastReceiver(), ClockInfoMonitor {
    /**
     * A synchronized set, so ArrayList(listeners) copies under the set's own lock.
     */
    private val listeners: MutableSet<ClockInfoListener> = Collections.synchronizedSet(HashSet<ClockInfoListener>())

    /**
     * Indicates the monitor type
     */
    override val type = MonitorType.CLOCK_INFO

    /**
     * Adds a listener and register to system if this is the first one
     */
    override fun addListener(listener: ClockInfoListener) {
        // Locks the set itself so the add and the size check happen as one step.
        synchronized(listeners) {
            listeners.add(listener)
            if (listeners.size == 1) {
                // One receiver is registered with two filters; a single unregisterReceiver call
                // removes both.
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_CHANGED))
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
            }
        }
    }

    /**
     * Removes a listener and unregister to system if there are no listeners left.
     */
    override fun removeListener(listener: ClockInfoListener) {
        // Size is read outside the lock and is used only for logging.
        Log.d(TAG, "unregister() listener=${listener.hashCode()} containing ${listeners.size} elements")
        synchronized(listeners) {
            listeners.remove(listener)
            // Also runs when the listener was never added and the set was already empty; the
            // resulting IllegalArgumentException is caught.
            if (listeners.isEmpty()) {
                try {
                    context.unregisterReceiver(this)
                } catch (e: IllegalArgumentException) {
                    Log.d(TAG, "Already unregistered")
                }
            }
        }
    }

    /**
     * Clears all listeners and unregister from system.
     * This is safe to call several times.
     */
    override fun clearListeners() {
        synchronized(listeners) {
            listeners.clear()
        }

        try {
            // this is safe to call several times, so we just call it.
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "Already unregistered")
        }
    }

    /**
     * Publish messages to all listeners
     */
    override fun publishClockInfo() {
        // Passes true as the first argument, while broadcast-driven events pass false.
        ClockInfoEvent(
            true,
            timezoneProvider.getTimezoneId(),
            TrackingEventSource.SYSTEM,
            serverClock.currentTime()
        ).run {
            // Iterates a copy, so a listener can add or remove listeners during its callback.
            ArrayList(listeners).forEach { l -> l.onClockInfoChanged(this) } // avoid ConcurrentModificationException
        }
    }

    /**
     * Receives broadcasts
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            // clock changed: notify with the current timezone
            Intent.ACTION_TIME_CHANGED ->
                ClockInfoEvent(
                    false,
                    timezoneProvider.getTimezoneId(),
                    TrackingEventSource.SYSTEM,
                    serverClock.currentTime()
                ).let { event ->
                    ArrayList(listeners).forEach { l -> l.onClockInfoChanged(event) }
                }
            // timezone changed: notify with the new timezone from the intent
            Intent.ACTION_TIMEZONE_CHANGED ->
                intent.getStringExtra("time-zone")!!
                    .run {
                        // The zone comes from the intent's "time-zone" extra, not the provider.
                        // `!!` throws if that extra is missing.
                        ClockInfoEvent(
                            false,
                            this,
                            TrackingEventSource.SYSTEM,
                            serverClock.currentTime()
                        )
                    }.let { event ->
                        ArrayList(listeners).forEach { l -> l.onClockInfoChanged(event) }
                    }
        }
    }

    override fun toString(): String {
        return "ClockInfoMonitor"
    }

    companion object {
        private val TAG = ClockInfoMonitor2::class.java.simpleName
    }
}
