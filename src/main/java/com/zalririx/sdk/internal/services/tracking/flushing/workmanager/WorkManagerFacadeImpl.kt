/*
 * Turns flush and scheduling requests into one-time WorkManager jobs kept in two unique chains:
 * flushing jobs under FLUSHING_WORK_TAG and scheduling jobs under SCHEDULER_WORK, each name also
 * used as the tag of its jobs. The public enqueue methods choose whether to replace or append to
 * the existing chain, then call the private builders. The builders pack tracker id, interval and
 * the two flags into input data through FlushingWorker.createRequest. Flushing jobs wait for a
 * connected network and retry with linear backoff, while scheduling jobs carry no constraints or
 * delay. cancelAll clears both chains by tag.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class WorkManagerFacadeImpl(
        private val workManager: WorkManager
) : FlushScheduler {

    companion object {
        /**
         * Serves as both the unique work name and the tag of flushing jobs, so cancelAllWorkByTag
         * in cancelAll reaches every job in that chain.
         */
        private const val FLUSHING_WORK_TAG = "FLUSHING_WORK_TAG"
        /**
         * Same double role for scheduling jobs; each enqueue under REPLACE cancels the scheduling
         * job already queued or running under this name.
         */
        private const val SCHEDULER_WORK = "SCHEDULER_WORK"
    }

    override fun cancelAll() {
        Log.d("WorkManagerFacadeImpl", "cancelAllWork()")

        workManager.cancelAllWorkByTag(SCHEDULER_WORK)
        workManager.cancelAllWorkByTag(FLUSHING_WORK_TAG)
    }

    override fun enqueueSchedulingForLateEvents(trackerId: TrackerId) {
        Log.d("WorkManagerFacadeImpl", "enqueueSchedulingForLateEvents() trackerId=$trackerId")

        // Fixed 10 s interval, independent of the tracker's sync interval; it only travels in the
        // input data, since scheduling jobs get no initial delay.
        val flushingInterval = Duration.ofMillis(10000L)

        val scheduling =
                buildSchedulingWork(
                        trackerId = trackerId,
                        duration = flushingInterval,
                        startImmediately = true,
                        lateEvents = true,
                )

        // REPLACE cancels any scheduling job from enqueueScheduling that is still queued or
        // running, so the late-events job takes its place.
        workManager.enqueueUniqueWork(SCHEDULER_WORK, ExistingWorkPolicy.REPLACE, scheduling)
    }

    fun enqueueFlushing(
            trackerId: TrackerId,
            interval: Duration,
            startImmediately: Boolean,
            lateEvents: Boolean,
    ): UUID {
        Log.d(
                "WorkManagerFacadeImpl",
                "enqueueFlushing() trackerId=$trackerId, interval=${interval.toMillis()}" +
                        " startImmediately=$startImmediately" +
                        " lateEvents=$lateEvents"
        )

        // An immediate flush replaces a delayed one that is still pending. A non-immediate request
        // follows the flush that is queued or running: the flush that scheduled it may still run
        // when it comes (on a busy phone), and dropping it then ended the tracker's flushing.
        val replacePolicy =
                when (startImmediately) {
                    true -> ExistingWorkPolicy.REPLACE
                    // If the existing flushing chain has failed or been cancelled, WorkManager
                    // starts a new chain instead of attaching to it, so the new flush still runs.
                    false -> ExistingWorkPolicy.APPEND_OR_REPLACE
                }

        val workRequest =
                buildFlushingWork(
                        trackerId = trackerId,
                        duration = interval,
                        startImmediately = startImmediately,
                        lateEvents = lateEvents
                )

        workManager.enqueueUniqueWork(FLUSHING_WORK_TAG, replacePolicy, workRequest)

        // The id exists as soon as the request is built, so callers can look up or observe this
        // particular job.
        return workRequest.id
    }

    override fun enqueueImmediateFlushing(trackerId: TrackerId, interval: Duration): UUID {
        Log.d(
                "WorkManagerFacadeImpl",
                "enqueueImmediateFlushing() trackerId=$trackerId interval=${interval.toMillis()}"
        )

        return enqueueFlushing(
                trackerId = trackerId,
                interval = interval,
                startImmediately = true,
                lateEvents = false,
        )
    }

    override fun enqueueScheduling(trackerId: TrackerId, interval: Duration): UUID {
        Log.d(
                "WorkManagerFacadeImpl",
                "enqueueScheduling() trackerId=$trackerId flushingInterval=${interval.toMillis()}"
        )

        val scheduling =
                buildSchedulingWork(
                        trackerId = trackerId,
                        duration = interval,
                        startImmediately = false,
                        lateEvents = false,
                )

        // Only the newest request survives: a second call cancels the previous scheduling job,
        // even one not yet run.
        workManager.enqueueUniqueWork(SCHEDULER_WORK, ExistingWorkPolicy.REPLACE, scheduling)

        return scheduling.id
    }

    /**
     * Here startImmediately and lateEvents only travel in the input data; unlike
     * buildFlushingWork, this request sets no delay, constraints or backoff, so it can run as soon
     * as it is enqueued.
     */
    private fun buildSchedulingWork(
            trackerId: TrackerId,
            duration: Duration,
            startImmediately: Boolean,
            lateEvents: Boolean,
    ) =
            OneTimeWorkRequestBuilder<SchedulingWorker>()
                    .setInputData(
                            FlushingWorker.createRequest(
                                    trackerId = trackerId,
                                    interval = duration,
                                    startImmediately = startImmediately,
                                    lateEvents = lateEvents
                            )
                    )
                    .addTag(SCHEDULER_WORK)
                    .build()

    private fun buildFlushingWork(
            trackerId: TrackerId,
            duration: Duration,
            startImmediately: Boolean,
            lateEvents: Boolean,
    ): OneTimeWorkRequest {

        // Example: an interval of 60000 ms with startImmediately false gives a 60 s delay before
        // the flush may run; with true the delay is 0.
        val initialDelay =
                when (startImmediately) {
                    true -> 0L
                    false -> duration.toMillis()
                }

        return OneTimeWorkRequestBuilder<FlushingWorker>()
                .addTag(FLUSHING_WORK_TAG)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .setConstraints(
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInputData(
                        FlushingWorker.createRequest(
                                trackerId = trackerId,
                                interval = duration,
                                startImmediately = startImmediately,
                                lateEvents = lateEvents
                        )
                )
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build()
    }
}
