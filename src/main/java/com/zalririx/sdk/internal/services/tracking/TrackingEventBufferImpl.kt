/*
 * Stores tracking events for one tracker id in SQLite through EventsSqliteAdapter, thinning beacon
 * scans first. pushEvent drops beacon events that BeaconFilter rejects. When the optional state
 * source reports CLOSED it logs an error but still saves. close is simply a push of the close
 * event. isCloseEventPending reloads every stored event for the tracker and checks for any
 * CloseEvent.
 */
package com.zalririx.sdk.internal.services.tracking

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.utils.SystemClock2
import com.zalririx.sdk.internal.utils.WallClock

internal class TrackingEventBufferImpl(
    private val eventsSqliteAdapter: EventsSqliteAdapter,
    private val trackerId: TrackerId,
) : TrackingEventBuffer {
    /**
     * Filter state lives per buffer instance, so beacon thinning is tracked separately for each
     * tracker.
     */
    private val beaconFilter = BeaconFilter(SystemClock2.INSTANCE)
    private var trackerStateSource: TrackerStateSource? = null

    init {
        Log.d(TAG, "new TrackingEventBufferImpl()")
    }

    override fun setTrackerStateSource(trackerStateSource: TrackerStateSource?) {
        this.trackerStateSource = trackerStateSource
    }

    override fun pushEvent(event: TrackingEvent) {
        if (event is BeaconScanEvent && !beaconFilter.acceptBeaconEvent(event)) {
            Log.d(TAG, "pushEvent() beacon event ignored")
            return
        }
        val trackerState = trackerStateSource?.getTrackerData()?.state
        // Only logs; the event is still saved below.
        if (trackerState == TrackerState.CLOSED) {
            Log.e(TAG, "pushEvent() should not be called, tracker is closed!")
        }
        eventsSqliteAdapter.saveEvent(trackerId, event)
    }

    override fun isCloseEventPending(): Boolean {
        // An Int.MAX_VALUE limit loads every stored event for this tracker.
        val eventsResult = eventsSqliteAdapter.loadEvents(trackerId, Int.MAX_VALUE)
        val firstCloseEvent = eventsResult.events.find { it is CloseEvent }
        val isCloseEventPending = firstCloseEvent != null
        Log.d(TAG, "isCloseEventPending(): $isCloseEventPending")
        return isCloseEventPending
    }

    override fun close(closeEvent: CloseEvent) {
        Log.d(TAG, "close()")
        this.pushEvent(closeEvent)
    }

    /**
     * Accepts a beacon event when it is the first one seen, when its first beacon's identity
     * differs from the last accepted one, or when at least 60 s have passed since the last
     * accepted event.
     */
    class BeaconFilter(private val wallClock: WallClock) {
        companion object {
            private val beaconInterval = Duration.ofMillis(60 * 1000L)
        }

        private var lastBeaconEvent: BeaconScanEvent? = null

        /**
         * Synchronized because the check and the replacement of lastBeaconEvent must happen
         * together.
         */
        @Synchronized
        fun acceptBeaconEvent(newBeaconEvent: BeaconScanEvent): Boolean {

            if (lastBeaconEvent == null) {
                lastBeaconEvent = newBeaconEvent
                return true
            }

            // After the first event, an event without a first beacon is rejected; the very first
            // event is accepted even without one.
            val newFirstBeacon: Beacon = newBeaconEvent.firstBeacon ?: return false
            val lastFirstBeacon: Beacon? = lastBeaconEvent!!.firstBeacon

            if (!newFirstBeacon.matchesIdentity(lastFirstBeacon)) {
                lastBeaconEvent = newBeaconEvent
                return true
            }

            if (isIntervalElapsed()) {
                lastBeaconEvent = newBeaconEvent
                return true
            }

            // A repeat within the interval is dropped and lastBeaconEvent keeps the older event.
            // The interval therefore counts from the last accepted event: with an acceptance at 0
            // s, repeats are rejected at 30 s and accepted at 60 s.
            return false
        }

        private fun isIntervalElapsed(): Boolean {
            val nowEpochMilli = wallClock.now().toEpochMilli()
            val lastBeaconTimeStampEpochMilli = lastBeaconEvent!!.timestamp.toEpochMilli()

            // Compares wall-clock now with the stored event's own timestamp, not with when it was
            // received.
            return nowEpochMilli - lastBeaconTimeStampEpochMilli >= beaconInterval.toMillis()
        }
    }

    companion object {
        private val TAG = TrackingEventBufferImpl::class.java.simpleName
    }
}
