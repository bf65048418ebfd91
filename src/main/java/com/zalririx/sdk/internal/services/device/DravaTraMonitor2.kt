/*
 * Turns a set of idle reasons into a timestamped data event and sends it to every registered
 * listener, dropping an event that repeats the previous one within a second. publishIdleReasons
 * builds the event through createIdleEvent using the server clock and checks it against the last
 * delivered event with isDuplicate. Only then does it store the event and call each listener's
 * onIdleEvent while holding the listener set's lock. register, unregister and release take the
 * same lock, so listener changes never interleave with a dispatch in progress.
 */
package com.zalririx.sdk.internal.services.device

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.utils.durationBetween
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import java.util.Collections
import java.util.EnumSet
import java.util.HashSet

@Suppress("UnknownNullness")
internal class DravaTraMonitor2(
    private val serverClock: ServerClock,
) : DravaTraMonitor {
    override val type = MonitorType.TRACKING_IDLE

    /**
     * Backed by a HashSet, so registering the same listener twice keeps one entry. The wrapper
     * guards single calls, but iteration in publishIdleReasons still needs the explicit
     * synchronized block.
     */
    private var listeners: MutableSet<DravaTraListener> = Collections.synchronizedSet(HashSet())
    /**
     * Holds only delivered events, because a suppressed duplicate returns before this is assigned,
     * so the one-second window is measured from the last event that actually went out.
     */
    private var lastDataEvent: DataEvent? = null

    override fun register(listener: DravaTraListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun unregister(listener: DravaTraListener) {
        Log.d(TAG, "unregister() listener=${listener.hashCode()} containing ${listeners.size} elements")

        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    override fun publishIdleReasons(reasons: EnumSet<JourneyTracking.DravaTraReason>) {
        val event = createIdleEvent(serverClock, reasons.map { it.name })

        // The first event always passes: with lastDataEvent null the expression is null, not true.
        if (lastDataEvent?.let { isDuplicate(it, event) } == true) {
            return
        }
        lastDataEvent = event

        synchronized(listeners) {
            listeners.forEach { it.onIdleEvent(event) }
        }
    }

    override fun release() {
        synchronized(listeners) {
            listeners.clear()
        }
    }

    /**
     * An event is a duplicate when it carries the same data as the previous event and the two
     * timestamps are less than one second apart.
     */
    private fun isDuplicate(
        previousEvent: DataEvent,
        newEvent: DataEvent,
    ): Boolean {
        // The reason arrays match when the same EnumSet content is published, because EnumSet
        // iterates in enum declaration order, so the names come out in a stable order.
        return previousEvent.data == newEvent.data &&
            newEvent.timestamp.durationBetween(previousEvent.timestamp) < Duration.ofMillis(1_000)
    }

    companion object {
        private val TAG = DravaTraMonitor2::class.java.simpleName

        /**
         * Produces data of the form {"reason": [names]} with source APP and subtype
         * dravaTraReason. An empty reason set still yields an event, holding an empty array.
         */
        fun createIdleEvent(
            serverClock: ServerClock,
            reasons: List<String>,
        ): DataEvent {
            return DataEvent(
                source = TrackingEventSource.APP,
                data =
                    buildJsonObject {
                        putJsonArray("reason") {
                            reasons.forEach { add(it) }
                        }
                    },
                timestamp = serverClock.currentTime(),
                subtype = "dravaTraReason",
            )
        }
    }
}
