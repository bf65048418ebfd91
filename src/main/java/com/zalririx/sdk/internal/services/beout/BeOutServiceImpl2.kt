/*
 * Records each BeOut step (push and poll notifications, scheduling, aborts, diagnostics and the
 * performed BeOut) as a DataEvent handed to the tracker processor currently held by the
 * TrackersManager2. Every public method picks a small builder, and all builders funnel into
 * buildEvent, which puts only the fields it was given into the JSON data and stamps the event with
 * server clock time. When no processor exists, the event is never built and only a warning is
 * logged. Separately, the instance subscribes to the journey state machine at construction and
 * relays each state change to the listeners collected through submitEvent.
 */
package com.zalririx.sdk.internal.services.beout

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl
import com.zalririx.sdk.internal.services.tracking.TrackersManager2
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.LinkedHashSet

/**
 * BeOutServiceImpl (TSP Version) save all BeOut events onto the event stream using the TSP
 */
internal class BeOutServiceImpl2 internal constructor(
    private val trackersManager: TrackersManager2,
    journeyTrackingImpl: JourneyTrackingImpl,
    private val serverClock: ServerClock
) : BeOutService2, JourneyStateManager.StateListener {

    // All BeOut listeners
    private val listeners: MutableSet<BeOutEvent2> = LinkedHashSet()

    /**
     * Runs after listeners is initialized, since that property is declared above, so state
     * callbacks arriving right away find a usable set.
     */
    init {
        journeyTrackingImpl.journeyStateMachine.addListener(this)
    }

    override fun submitEvent(listener: BeOutEvent2) {
        // LinkedHashSet ignores a repeated listener and keeps submission order, which is the order
        // onStateChanged calls them in.
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun handleDiagnostics(payload: BeOutNotificationPayload) {
        trackEvent {
            buildPushReceivedEvent(payload)
        }
    }

    private fun buildPushReceivedEvent(
        payload: BeOutNotificationPayload
    ): TrackingEvent = buildEvent(BeOutEventType.beOutPushReceived, payload = payload)

    /**
     * Each optional argument adds keys only when non-null: abort(reason) yields data with just
     * reason, scheduleAt yields just plannedAt, and acknowledge yields message plus at.
     */
    private fun buildEvent(
        type: BeOutEventType,
        reason: BeOutAbortReason? = null,
        payload: BeOutNotificationPayload? = null,
        instant: Instant? = null,
        v: Pair<String, Instant>? = null
    ) = DataEvent(
        subtype = type.name,
        data = buildJsonObject {
            reason?.let { put("reason", it.name) }
            payload?.run {
                put("status", status.name)
                put("updatedAt", updatedAt.toEpochMilli())
                put("countdownDuration", countdownDuration.toMillis())
            }
            instant?.let { put("plannedAt", it.toEpochMilli()) }
            v?.run {
                put("message", v.first)
                put("at", v.second.toEpochMilli())
            }
        },
        source = TrackingEventSource.APP,
        timestamp = serverClock.currentTime()
    )

    /**
     * With a processor present, the performed event is handed over before checkout with the BE_OUT
     * reason; without one, neither happens.
     */
    override suspend fun pollNext() {
        trackersManager.getTrackerProcessor()?.run {
            handleEvent(buildEvent(BeOutEventType.beOutPerformed, instant = Instant.now()))
            checkout(CheckoutReason.BE_OUT)
        } ?: Log.w("BeOutTSPImpl", "TrackerProcessor is null")
    }

    override fun receiveNotification(payload: BeOutNotificationPayload) {
        trackEvent {
            buildPollReceivedEvent(payload)
        }
    }

    private fun buildPollReceivedEvent(payload: BeOutNotificationPayload): TrackingEvent = buildEvent(
        BeOutEventType.beOutPollReceived,
        payload = payload
    )

    override fun scheduleAt(at: Instant) {
        trackEvent {
            buildScheduledEvent(at)
        }
    }

    private fun buildScheduledEvent(it: Instant): TrackingEvent = buildEvent(
        BeOutEventType.beOutScheduled,
        instant = it
    )

    override fun abort(reason: BeOutAbortReason) {
        trackEvent {
            buildAbortedEvent(reason)
        }
    }

    private fun buildAbortedEvent(reason: BeOutAbortReason): TrackingEvent = buildEvent(
        BeOutEventType.beOutAborted,
        reason = reason
    )

    override fun acknowledge(message: String) {
        trackEvent {
            buildDiagnosticsEvent(message)
        }
    }

    private fun buildDiagnosticsEvent(it: String): TrackingEvent = buildEvent(
        BeOutEventType.beOutDiagnostics,
        v = it to Instant.now()
    )

    override fun onStateChanged(state: JourneyStateWithTracker) {
        // Iteration holds the lock, so a submitEvent from another thread waits until every
        // listener has been called.
        synchronized(listeners) {
            for (beOutEvent in listeners) {
                beOutEvent.onStateChanged(state)
            }
        }
    }

    /**
     * event() is invoked only after a processor is found, so a missing processor skips both
     * building the event and reading the server clock.
     */
    private fun trackEvent(event: () -> TrackingEvent) {
        trackersManager.getTrackerProcessor()?.handleEvent(event())
            ?: Log.w("BeOutTSPImpl", "TrackerProcessor is null")
    }
}
