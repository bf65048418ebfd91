/*
 * Turns activity-recognition updates from Google Play services into ActivityEvent objects and
 * passes them to registered listeners. Adding the first listener registers this object as a
 * non-exported receiver for a package-scoped action and requests updates through a PendingIntent
 * that carries that action. Removing the last listener, or calling clear, undoes both steps. Each
 * broadcast is read as an ActivityRecognitionResult, its timestamp is shifted by the server clock
 * offset, and its probable activities are set on one event. Failures of the enable or disable
 * tasks reach the listeners through onError.
 */
package com.zalririx.sdk.internal.services.activity

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.clock.ClockSource2
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult

/**
 * Manages the endpoint which receives broadcasted activities.
 */
internal class ActivityRecognitionReceiver(
        private val context: Context,
        private val activityRecognitionClient: ActivityRecognitionClient,
        private val serverClock: ServerClock,
        private val activityPermissionChecker: ActivityPermissionChecker)
    : BroadcastReceiver(), ActivityController {

    /**
     * Register, unregister and clear synchronize on this list itself, while the notification paths
     * copy it before iterating.
     */
    private val activityListeners: MutableList<ActivityListener> = mutableListOf()

    override val type: MonitorType = MonitorType.ACTIVITY

    /**
     * Without permission the listener is dropped, and only a warning is logged. Duplicates are
     * ignored, and updates start only when the count goes from zero to one, so a second listener
     * shares the request that is already running.
     */
    override fun register(activityListener: ActivityListener) {
        if (!hasPermission()) {
            Log.w(TAG, "Activity permission not granted, will abort.")
            return
        }
        synchronized(activityListeners) {
            if (!activityListeners.contains(activityListener)) {
                activityListeners.add(activityListener)
                if (activityListeners.size == 1) {
                    startUpdates()
                }
            }
        }
    }

    /**
     * Removing an absent listener leaves the list unchanged. stopUpdates runs only when a removal
     * empties the list, so calling this with no listeners does nothing.
     */
    override fun unregister(activityListener: ActivityListener) {
        Log.d(TAG, "unregister() activityListener=${activityListener.hashCode()} containing ${activityListeners.size} elements")
        synchronized(activityListeners) {
            if (activityListeners.isNotEmpty()) {
                activityListeners.remove(activityListener)
                if (activityListeners.isEmpty()) {
                    stopUpdates()
                }
            }
        }
    }

    /**
     * Unlike unregister, this stops updates whenever permission is held, even if no listener was
     * registered; stopUpdates tolerates a receiver that is already unregistered.
     */
    override fun clear() {
        synchronized(activityListeners) {
            activityListeners.clear()
        }

        if (hasPermission()) {
            stopUpdates()
        }
    }

    /**
     * A fixed action and request code 0 make every call yield an equivalent PendingIntent, which
     * lets removeActivityUpdates match the one given to requestActivityUpdates. FLAG_MUTABLE lets
     * the sender fill in the result extras.
     */
    fun createPendingIntent(): PendingIntent {
        val intent = Intent("com.zalririx.sdk.internal.utils.DETECTED_ACTIVITIES")
        intent.setPackage(context.packageName)
        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        )
    }

    private fun onEnableSuccess() {
        Log.i(TAG, "Activity Updates Enabled")
    }

    private fun onDisableSuccess() {
        Log.i(TAG, "Activity Updates Removed")
    }

    private fun onEnableFailure(e: Exception) {
        Log.e(TAG, "Updates Not Enabled", e)
        notifyError(e)
    }

    private fun onDisableFailure(e: Exception) {
        Log.e(TAG, "Failed to disable activity recognition", e)
        notifyError(e)
    }

    /**
     * The list is copied so that a listener can unregister while it is being notified.
     */
    fun notifyError(e: Exception) {
        ArrayList<ActivityListener>(activityListeners).forEach { listener -> listener.onError(e) }
    }

    private fun hasPermission(): Boolean {
        return activityPermissionChecker.hasActivityPermission()
    }

    /**
     * The receiver is unregistered before the removal task is issued, so late broadcasts stop
     * reaching listeners right away.
     */
    fun stopUpdates() {
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) { // might have been unregistered already
            Log.d(TAG, "Already unregistered")
        }
        val task = activityRecognitionClient.removeActivityUpdates(createPendingIntent())
        task.addOnSuccessListener {
            onDisableSuccess()
        }
        task.addOnFailureListener { e -> onDisableFailure(e) }
    }

    /**
     * The receiver is registered before updates are requested so that the first delivery is not
     * missed. The value 5000 ms is the requested detection interval.
     */
    fun startUpdates() {
        val intentFilter = IntentFilter("com.zalririx.sdk.internal.utils.DETECTED_ACTIVITIES")
        ContextCompat.registerReceiver(context, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        val task = activityRecognitionClient.requestActivityUpdates(
                5000L,
                createPendingIntent()
        )
        task.addOnSuccessListener { onEnableSuccess() }
        task.addOnFailureListener { e -> onEnableFailure(e) }
    }

    /**
     * Process incoming broadcasts.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // extractResult gives null for intents that carry no result, and these fall through to the
        // else branch.
        val result = ActivityRecognitionResult.extractResult(intent)
        if (result?.probableActivities != null) {
            val probableActivities = result.probableActivities
            Log.i(TAG, "activities detected")
            val deviceTimestamp = result.time
            val instant = Instant.ofEpochMilli(deviceTimestamp)
            // converting the event for the device clock to a server clock relative value
            val detectedActivityTime = ServerClockTime(
                    ClockSource2.OFFSET_SERVER_CLOCK,
                    instant.add(serverClock.getOffset()))
            // One event is built per broadcast, and each probable activity is passed to
            // setActivity on that same event before any listener sees it.
            val activityEvent = ActivityEvent(TrackingEventSource.APP, detectedActivityTime)
            for (probableActivity in probableActivities) {
                activityEvent.setActivity(probableActivity)
            }
            ArrayList<ActivityListener>(activityListeners).forEach { listener -> listener.onActivityEvent(activityEvent) }
        } else {
            Log.i(TAG, "got broadcast but NO activities detected")
        }
    }

    companion object {
        private val TAG = ActivityRecognitionReceiver::class.java.simpleName
    }
}
