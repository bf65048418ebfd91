/*
 * Runs one flush for a tracker under WorkManager, reading the tracker id, interval and late flag
 * from the input data and its collaborators from the SDK component. A regular run flushes and
 * reports the outcome to the flush listener. It then either stops flushing for the tracker or
 * schedules the next run after the interval, so regular runs form a chain. A late run flushes with
 * force, reports done or failed, tells the scheduler and schedules nothing further. Any exception
 * makes WorkManager retry the run.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlushState
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher

class FlushingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    /**
     * Assigned at the start of doWork, before either helper runs. Both helpers invoke it, so they
     * must not be called before that assignment.
     */
    private lateinit var flushListener: (FlushResult) -> Unit

    override fun doWork(): Result {
        try {
            val componentHolder = SdkComponentHolder.getOrCreateComponent(applicationContext)
            flushListener = componentHolder.flushListener()
            val flushTracker: TrackerFlusher = componentHolder.flushTracker()
            val flushingScheduler: FlushingScheduler = componentHolder.flushingScheduler()
            // A missing tracker id makes !! throw, and the catch turns that into a retry.
            val trackerId = TrackerId.create(inputData.getString(TRACKER_ID_KEY)!!)
            val eventsAreLate = inputData.getBoolean(LATE_EVENTS_KEY, false)
            // Falls back to 30_000 ms, that is 30 seconds, when the key is absent.
            val interval = Duration.ofMillis(inputData.getLong(INTERVAL_KEY, 30_000L))
            Log.d(
                TAG,
                "FLUSHING doWork() trackerId=$trackerId, eventsAreLate=$eventsAreLate" +
                    ", interval=${interval.toMillis()}"
            )
            // The late path returns early, so it never reaches scheduleFlushing or stopFlushing.
            if (eventsAreLate) {
                notifyLateEventsFlushed(trackerId, flushTracker)
                flushingScheduler.onLateEventsFlushed()
                return Result.success()
            }
            val result = flushEventsAndNotify(trackerId, flushTracker)

            // A closed tracker or a sent close event ends the chain: stopFlushing is called and no
            // next run is scheduled.
            if (result == TrackerFlusher.FlushResult.ERROR_TRACKER_CLOSED ||
                result == TrackerFlusher.FlushResult.SUCCESS_CLOSE_SENT
            ) {
                flushingScheduler.stopFlushing(trackerId)
                return Result.success()
            }

            // Every other result schedules the next run, including ERROR, SUCCESS_CHECKOUT_SENT
            // and ALREADY_IN_USE.
            flushingScheduler.scheduleFlushing(trackerId, interval)

            return Result.success()
        } catch (exception: Throwable) {
            Log.e(TAG, "FLUSHING doWork() unexpected error: ${exception.message}", exception)
            // Unlike SchedulingWorker, which returns failure, this asks WorkManager to run the
            // work again.
            return Result.retry()
        }
    }

    private fun notifyLateEventsFlushed(trackerId: TrackerId, flushTracker: TrackerFlusher) {
        // Only SUCCESS counts as done. ALREADY_IN_USE or any error reports LATE_EVENT_FAILED.
        val result = flushTracker.flushWithForce(trackerId, true)
        if (result == TrackerFlusher.FlushResult.SUCCESS) {
            flushListener(FlushResult(TrackerFlushState.LATE_EVENT_DONE, trackerId))
        } else {
            flushListener(FlushResult(TrackerFlushState.LATE_EVENT_FAILED, trackerId))
        }
    }

    private fun flushEventsAndNotify(
        trackerId: TrackerId,
        flushTracker: TrackerFlusher
    ): TrackerFlusher.FlushResult {
        val result = flushTracker.flush(trackerId)
        Log.d(TAG, "performFlushWork() events flushed: ${result.name}")
        when (result) {
            // A flush skipped because another flush holds the lock is reported as CALLED, the same
            // as a success.
            TrackerFlusher.FlushResult.SUCCESS, TrackerFlusher.FlushResult.ALREADY_IN_USE -> {
                flushListener(FlushResult(TrackerFlushState.CALLED, trackerId))
            }

            TrackerFlusher.FlushResult.SUCCESS_CLOSE_SENT -> {
                flushListener(
                    FlushResult(TrackerFlushState.CLOSED_SENT, trackerId)
                )
            }

            TrackerFlusher.FlushResult.SUCCESS_CHECKOUT_SENT -> {
                flushListener(
                    FlushResult(
                        TrackerFlushState.CHECKOUT_SENT, trackerId
                    )
                )
            }

            TrackerFlusher.FlushResult.ERROR -> {
                flushListener(
                    FlushResult(
                        TrackerFlushState.FLUSHING_EVENTS_FAILED, trackerId
                    )
                )
            }

            TrackerFlusher.FlushResult.ERROR_TRACKER_CLOSED -> {
                flushListener(
                    FlushResult(
                        TrackerFlushState.TRACKER_NOT_ACTIVE, trackerId
                    )
                )
            }
        }
        // Returned unchanged so doWork can decide whether to stop or reschedule.
        return result
    }

    companion object {
        const val TAG = "FlushingWorker"
        const val TRACKER_ID_KEY = "TRACKER_ID_KEY"
        const val INTERVAL_KEY = "INTERVAL_KEY"
        const val START_IMMEDIATELY_KEY = "START_IMMEDIATELY_KEY"
        const val LATE_EVENTS_KEY = "LATE_EVENTS_KEY"

        /**
         * Builds the input Data read by both workers, with the interval stored in milliseconds.
         * START_IMMEDIATELY_KEY is read only by SchedulingWorker, not by FlushingWorker.
         */
        fun createRequest(
            trackerId: TrackerId,
            interval: Duration,
            startImmediately: Boolean,
            lateEvents: Boolean
        ): Data =
            Data
                .Builder()
                .putString(TRACKER_ID_KEY, trackerId.value())
                .putLong(INTERVAL_KEY, interval.toMillis())
                .putBoolean(START_IMMEDIATELY_KEY, startImmediately)
                .putBoolean(LATE_EVENTS_KEY, lateEvents)
                .build()
    }
}
