/*
 * Reads the same input keys as FlushingWorker and enqueues a flush through WorkManagerFacadeImpl.
 * It returns the enqueued request's UUID as output data under FLUSHING_REQUEST_ID_KEY. Any error,
 * including a missing tracker id, makes the work fail rather than retry.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.UUID

class SchedulingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    /**
     * Built when the worker is constructed, from the WorkManager instance for the app context.
     */
    private val workScheduler = WorkManagerFacadeImpl(
        WorkManager.getInstance(
        appContext,
    )
    )

    override fun doWork(): Result {
        try {
            val trackerId = TrackerId.create(inputData.getString(FlushingWorker.TRACKER_ID_KEY)!!)
            val interval = Duration.ofMillis(inputData.getLong(FlushingWorker.INTERVAL_KEY, 30_000L))
            val startImmediately = inputData.getBoolean(FlushingWorker.START_IMMEDIATELY_KEY, false)
            val lateEvents = inputData.getBoolean(FlushingWorker.LATE_EVENTS_KEY, false)
            Log.d(
                TAG,
                "SCHEDULE doWork() trackerId=$trackerId, interval=${interval.toMillis()}" +
                    ", startImmediately=$startImmediately" +
                    ", lateEvents=$lateEvents"
            )
            // The values are passed on as read; when keys are absent the defaults are 30 seconds
            // and false for both flags.
            val flushRequestId = workScheduler.enqueueFlushing(trackerId, interval, startImmediately, lateEvents)
            return Result.success(
                createFlushRequest(flushRequestId),
            )
        } catch (throwable: Throwable) {
            Log.e(FlushingWorker.TAG, throwable.message, throwable)
            return Result.failure()
        }
    }

    /**
     * The UUID is stored in its string form.
     */
    private fun createFlushRequest(workRequestId: UUID): Data =
        Data
            .Builder()
            .putString(FLUSHING_REQUEST_ID_KEY, workRequestId.toString())
            .build()


    companion object {
        private const val TAG = "SchedulingWorker"
        private const val FLUSHING_REQUEST_ID_KEY = "FLUSHING_REQUEST_ID_KEY"
    }
}
