/*
 * Turns system broadcasts about location provider changes into calls of a plain callback.
 * setListener stores the callback before registering the single receiver with a
 * PROVIDERS_CHANGED_ACTION filter, so the first broadcast already reaches it. clearListener
 * unregisters the receiver and resets the callback to an empty lambda.
 */
package com.zalririx.sdk.internal.services.position.status

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log

/**
 * Receiver for change of location provider status.
 *
 * [LocationSettingsChangeHandler] listens for location provider settings changes
 * and triggers a callback
 */
internal class ProviderStatusReceiver(private val context: Context) :
    LocationSettingsChangeHandler {

    private val locationFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    private var callback: () -> Unit = {}

    /**
     * Broadcast receiver
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The intent contents are ignored; every matching broadcast runs whatever callback is
            // current.
            callback()
        }
    }

    override fun setListener(callback: () -> Unit) {
        this.callback = callback
        registerReceiver(context, receiver)
    }

    override fun clearListener() {
        unregisterReceiver(context, receiver)
        // Reset after unregistering, so a broadcast that still arrives runs a no-op.
        callback = { }
    }

    private fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        Log.d(TAG, "registerReceiver=$receiver", null)
        context.registerReceiver(receiver, locationFilter)
    }

    private fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so calling clearListener before setListener, or twice, only logs.
        try {
            Log.d(TAG, "unregisterSettingsChangeReceiver=" + receiver.hashCode())
            context.unregisterReceiver(receiver)
        } catch (exception: Exception) {
            Log.d(TAG, "Already unregistered broadcast receiver")
        }
    }

    companion object {
        private val TAG: String = ProviderStatusReceiver::class.java.simpleName
    }
}
