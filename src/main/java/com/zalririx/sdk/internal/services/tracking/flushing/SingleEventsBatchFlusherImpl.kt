/*
 * Sends one batch of at most 100 stored events for a tracker per call, as regular events or as
 * late events. The sent rows are deleted from SQLite only after the backend accepts them. Each
 * call compares the batch's highest persistence id with the snapshot id passed in, so the loop in
 * MultipleEventsBatchesFlusherImpl repeats while SUCCESS_MORE comes back. A failed batch stays
 * stored for a later call. The regular path also reacts to two backend error codes by notifying
 * the state listener, and for one of them it also changes the journey state.
 */
package com.zalririx.sdk.internal.services.tracking.flushing

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateEventFlushResult
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent

/**
 * stateChangeEventListener receives the StateEvents raised by backend errors. journeyTracking is
 * only used to move the journey state machine when the tracking token does not match.
 */
internal open class SingleEventsBatchFlusherImpl(
    private val eventsSqliteAdapter: EventsSqliteAdapter,
    private val eventsHttpAdapter: EventsHttpAdapter,
    private val journeyTracking: JourneyTrackingImpl,
    private val stateChangeEventListener: (StateEvent) -> Unit,
): LateEventFlusher {

    /**
     * Sends the next batch of events of the given tracker and reports what the batch contained
     */
    override fun flushLateEvent(trackerId: TrackerId, persistenceId: Long): LateEventFlushResult {
        // Loads up to BATCH_SIZE events of this tracker along with their persistence ids. Nothing
        // is deleted on failure, so the same rows are still there for the next call.
        val eventsWithIds = eventsSqliteAdapter.loadEvents(trackerId, BATCH_SIZE)
        if (eventsWithIds.isEmpty) {
            Log.d(TAG, "flushEventsBatch() no events to flush")
            // An empty store counts as finished, so the caller's loop stops.
            return LateEventFlushResult.SUCCESS_DONE
        }
        try {
            Log.d(
                TAG,
                "flushEventsBatch() will send ${eventsWithIds.events.size} events with maxPersistenceId=${eventsWithIds.maxPersistenceId()}"
            )
            val result = eventsHttpAdapter.sendEvents(
                trackerId,
                eventsWithIds.events
            )
            when {
                result.isOk -> {
                    // Deletion stops at this batch's highest id, so rows with higher ids that were
                    // not part of the batch stay stored.
                    eventsSqliteAdapter.deleteUpTo(
                        trackerId,
                        eventsWithIds.maxPersistenceId()
                    )
                }

                else -> {
                    // If the error is not an ErrorResponseImpl, reading it throws, and the catch
                    // below turns that into ERROR.
                    val error = result.error
                    // Only the error code decides the result. The batch itself is deleted only on
                    // the token-mismatch path, and that path deletes everything for the tracker.
                    return when(error.code) {
                        TRACKING_TOKEN_DOES_NOT_MATCH_ERROR_CODE -> {
                            Log.e(TAG, "Tracking token does not match. Calling deleteAllEventsForTracker($trackerId)")
                            // Drops every stored event of this tracker, not just this batch. It
                            // then reports TrackingElsewhere and marks the journey not ready.
                            // SUCCESS_DONE ends the caller's loop without another attempt.
                            eventsSqliteAdapter.deleteAllForTracker(trackerId)
                            stateChangeEventListener(StateEvent.TrackingElsewhere)
                            journeyTracking.journeyStateMachine.setStateToNotReadyWithReason(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
                            LateEventFlushResult.SUCCESS_DONE
                        }

                        TRACKER_NOT_ACTIVE_ERROR_CODE -> {
                            // Keeps the batch stored and notifies the listener with the tracker
                            // id. ERROR_TRACKER_CLOSED makes FlushingWorker stop scheduling
                            // further runs.
                            stateChangeEventListener(StateEvent.TrackerNotActive(trackerId))
                            LateEventFlushResult.ERROR_TRACKER_CLOSED
                        }

                        else -> {
                            Log.e(TAG, "flushEventsBatch() unexpected error from backend: ${error.message}")
                            // Any other code leaves the batch stored for a later attempt.
                            LateEventFlushResult.ERROR
                        }
                    }
                }
            }
        } catch (exception: Throwable) {
            // Any throwable from sending, deleting or reading the error ends here and returns
            // ERROR.
            Log.d(TAG, "Error flushing event batch: ${exception.message}", exception)
            return LateEventFlushResult.ERROR
        }

        val eventsOfBatch = eventsWithIds.events

        // Close is checked across the whole batch before checkout, so a batch holding both reports
        // SUCCESS_CLOSE_SENT. Either result ends the caller's loop even if events below the
        // snapshot id remain.
        for (sentEvent in eventsOfBatch) {
            if (sentEvent is CloseEvent)
                return LateEventFlushResult.SUCCESS_CLOSE_SENT
        }

        for (sentEvent in eventsOfBatch) {
            if (sentEvent is CheckoutEvent)
                return LateEventFlushResult.SUCCESS_CHECKOUT_SENT
        }

        // Example: snapshot 250 and batch ids 1..100 give max 100 < 250, so SUCCESS_MORE is
        // returned. A final batch with ids 201..250 gives max 250, which is not below 250, so
        // SUCCESS_DONE is returned.
        if(eventsWithIds.maxPersistenceId() < persistenceId) {
            return LateEventFlushResult.SUCCESS_MORE
        }
        return LateEventFlushResult.SUCCESS_DONE
    }

    /**
     * Sends the next batch of events of the given tracker as late events
     */
    override fun flushNextLateEvent(trackerId: TrackerId, persistenceId: Long): LateEventFlushResult {
        // Uses the same loading, deletion and snapshot check as flushLateEvent, but sends through
        // sendLateEvents. Every backend error becomes ERROR without any listener call, and close
        // or checkout events are not looked for.
        Log.d(TAG, "flushLateEventsBatch()")
        val eventsWithIds = eventsSqliteAdapter.loadEvents(trackerId, BATCH_SIZE)
        if (eventsWithIds.isEmpty) {
            return LateEventFlushResult.SUCCESS_DONE
        }
        try {
            Log.d(
                TAG,
                "flushLateEventsBatch() will send ${eventsWithIds.events.size} events with maxPersistenceId=${eventsWithIds.maxPersistenceId()}"
            )
            val result = eventsHttpAdapter.sendLateEvents(
                trackerId,
                eventsWithIds.events
            )
            when {
                result.isOk -> {
                    eventsSqliteAdapter.deleteUpTo(
                        trackerId,
                        eventsWithIds.maxPersistenceId()
                    )
                }

                else -> {
                    val error = result.error
                    Log.d(TAG, "flushLateEventsBatch() unexpected error from backend: ${error.message}")
                    return LateEventFlushResult.ERROR
                }
            }
        } catch (exception: Throwable) {
            Log.d(TAG, "Error flushing late event batch: ${exception.message}", exception)
            return LateEventFlushResult.ERROR
        }
        // Same snapshot rule as in flushLateEvent: a batch max below persistenceId means more rows
        // remain up to the snapshot.
        if(eventsWithIds.maxPersistenceId() < persistenceId) {
            return LateEventFlushResult.SUCCESS_MORE
        }
        return LateEventFlushResult.SUCCESS_DONE
    }

    companion object {
        private const val TAG = "SingleEventsBatchFlusherImpl"
        /**
         * Upper limit passed to loadEvents on each call.
         */
        private const val BATCH_SIZE = 100
        /**
         * Backend error codes matched only in flushLateEvent; flushNextLateEvent treats every
         * error alike.
         */
        private const val TRACKING_TOKEN_DOES_NOT_MATCH_ERROR_CODE = 67207185
        private const val TRACKER_NOT_ACTIVE_ERROR_CODE = 67207169
    }
}
