package com.zalririx.sdk.internal.services.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.monitor.MonitorType

/**
 * Bluetooth Monitor implementation that manages the life cycle of intent filter and is responsible for listening to broadcasts and notifying listeners
 */
internal class BluetoothStatusMonitor(
    private val context: Context,
    private val serverClock: ServerClock
) : BroadcastReceiver(), BluetoothMonitor {

    // Listeners that need to be notified about the Bluetooth status changed
    private val listeners: MutableSet<BluetoothStatusListener> = HashSet()

    // Last Snapshot of the Bluetooth Status Event
    private var lastStatus: BluetoothStatusEvent? = null

    /**
     * Indicates the monitor type
     */
    override val type = MonitorType.BLUETOOTH_STATUS

    /**
     * Register the listeners that needs to be notified about the Bluetooth status changes
     *
     * @param listener to notify
     */
    override fun addListener(listener: BluetoothStatusListener) {
        // A new listener immediately receives the last published status, if any. The status is
        // read under the lock after it is added, and delivered outside the lock.
        val current = synchronized(listeners) {
            listeners.add(listener)
            // The system receiver is registered only when the set holds exactly one listener after
            // the add.
            if (listeners.size == 1) {
                // first listener will trigger the system monitoring
                context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
            lastStatus
        }
        current?.let(listener::onStatusChanged)
    }

    /**
     * Unregister the listeners
     *
     * You should always paired to an [addListener] call
     *
     * @param listener to unregister
     */
    override fun removeListener(listener: BluetoothStatusListener) {
        synchronized(listeners) {
            // On an empty set this does nothing, so an extra remove never tries to unregister.
            if (listeners.isNotEmpty()) {
                listeners.remove(listener)
                if (listeners.isEmpty()) {
                    // Clearing the snapshot means the next publish always notifies, and a later
                    // first listener gets no stale status.
                    lastStatus = null
                    unregisterFromSystem()
                }
            }
        }
    }

    /**
     * Remove all the listeners at once
     */
    override fun clearListeners() {
        synchronized(listeners) {
            listeners.clear()
        }
        // Unregisters unconditionally; unregisterFromSystem swallows the error if already
        // unregistered.
        lastStatus = null
        unregisterFromSystem()
    }

    private fun unregisterFromSystem() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered.
            // Ignoring it makes repeated unregistering harmless.
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "unable to unregister receiver - exception ignored")
        }
    }

    /**
     * Publish the Bluetooth Status Event to all listeners
     */
    override fun publishStatus() {
        // Listeners are notified only when the new status is not equal to the last one.
        BluetoothStatusEvent.of(context, serverClock.currentTime()).let { status ->
            if (status != lastStatus) {
                synchronized(listeners) {
                    lastStatus = status
                    // The listeners are copied under the lock and called outside it, so callbacks
                    // can add or remove listeners.
                    ArrayList(listeners)
                } // avoid ConcurrentModificationException
                    .forEach { listener -> listener.onStatusChanged(status) }
            }
        }
    }

    /**
     * Handle changes in Bluetooth events
     */
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a missing extra (Int.MIN_VALUE) matches no branch. Transitional states
        // such as turning on or off are ignored too.
        when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
            BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF ->
                publishStatus()
        }
    }

    companion object {
        /**
         * The tag is taken from the interface name.
         */
        private val TAG = BluetoothMonitor::class.simpleName
    }
}
