package com.zalririx.sdk.internal.services.tracking.flushing

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter
import com.zalririx.sdk.internal.services.tracking.flushing.LateEventFlusher.LateEventFlushResult
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * This class is responsible to flush all events of a tracking session
 *
 * @property lock: A lock used to prevent concurrent access to the flush method
 */
internal class MultipleEventsBatchesFlusherImpl(
    lockFactory: LockFactory,
    private val eventsSqliteAdapter: EventsSqliteAdapter,
    private val flusher: LateEventFlusher
) : TrackerFlusher {

    /**
     * Flush events to the backend.
     */
    override fun flush(trackerId: TrackerId): TrackerFlusher.FlushResult = flushWithForce(
        trackerId, false
    )

    /**
     * This method consumes all events of a given trackerId.
     * Note: events are flushed in chunks, the method calls the single batch flusher repeatedly while more events remain
     */
    override fun flushWithForce(trackerId: TrackerId, lateEvents: Boolean): TrackerFlusher.FlushResult {
        Log.d(TAG, "flushEventsBatches() lateEvents=$lateEvents hashCode=${hashCode()}")
        // If it's already in use, stop and return
        if (!lock.tryLock()) {
            Log.d(TAG, "flushEventsBatches() already in use! Will stop")
            return TrackerFlusher.FlushResult.ALREADY_IN_USE
        }
        try {
            // The upper bound is read once, before the loop, so events stored during this flush
            // are left for a later call. -1 means the tracker has no stored events.
            val maxPersistenceId = eventsSqliteAdapter.getMaxPersistenceId(trackerId)
            if (maxPersistenceId == -1L) {
                Log.d(TAG, "flushEventsBatches() no events to flush, will stop")
                return TrackerFlusher.FlushResult.SUCCESS
            }
            Log.d(TAG, "flushEventsBatches() will flush up to persistenceId=$maxPersistenceId")
            var singleBatchResult: LateEventFlushResult
            // Runs at least one batch and repeats only while the batch flusher returns
            // SUCCESS_MORE. Any error, close or checkout result ends the loop, even if events
            // remain.
            do {
                singleBatchResult = if (lateEvents) {
                    flusher.flushNextLateEvent(trackerId, maxPersistenceId)
                } else {
                    flusher.flushLateEvent(trackerId, maxPersistenceId)
                }

            } while (singleBatchResult == LateEventFlushResult.SUCCESS_MORE)
            Log.d(
                TAG,
                "flushEventsBatches() flushing done maxPersistenceId=$maxPersistenceId, singleBatchResult=$singleBatchResult"
            )
            // Only the last batch result is mapped. All earlier batches returned SUCCESS_MORE.
            return mapBatchResult(singleBatchResult)
        } finally {
            // Released in finally so that an exception from the adapter or flusher cannot leave
            // the lock held, which would make every later call return ALREADY_IN_USE.
            lock.unlock()
        }
    }

    companion object {
        private const val TAG = "MultipleEventsBatchesFlusherImpl"
    }

    object LockFactory {
        /**
         * Supplying the lock through a factory lets a different Lock implementation be injected.
         */
        fun createLock(): Lock = ReentrantLock()
    }

    /**
     * The lock belongs to the instance, not to a tracker, so concurrent flushes of different
     * trackers on one instance also exclude each other. Being reentrant, it lets a nested call
     * from the holding thread through.
     */
    private val lock: Lock = lockFactory.createLock()

    /**
     * This method maps the result of the flushing to class structure TrackerFlusher.FlushResult
     */
    private fun mapBatchResult(singleBatchResult: LateEventFlushResult): TrackerFlusher.FlushResult {
        return when (singleBatchResult) {
            LateEventFlushResult.ERROR -> TrackerFlusher.FlushResult.ERROR
            LateEventFlushResult.ERROR_TRACKER_CLOSED -> TrackerFlusher.FlushResult.ERROR_TRACKER_CLOSED
            // SUCCESS_MORE is listed so the when stays exhaustive. The loop never ends on it.
            LateEventFlushResult.SUCCESS_DONE, LateEventFlushResult.SUCCESS_MORE -> TrackerFlusher.FlushResult.SUCCESS
            LateEventFlushResult.SUCCESS_CLOSE_SENT -> TrackerFlusher.FlushResult.SUCCESS_CLOSE_SENT
            LateEventFlushResult.SUCCESS_CHECKOUT_SENT -> TrackerFlusher.FlushResult.SUCCESS_CHECKOUT_SENT
        }
    }
}
