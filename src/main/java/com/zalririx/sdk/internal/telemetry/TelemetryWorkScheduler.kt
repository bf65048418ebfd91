/*
 * Schedules TelemetryWorker as periodic WorkManager work that runs every PERIOD_IN_MINUTES while a
 * network connection is available, and passes it a cut-off instant and a retry limit as input
 * data. enqueue builds the request and registers it under one unique name, replacing any earlier
 * schedule. cancel removes work by that same name, so both calls act on a single job.
 */
package com.zalririx.sdk.internal.telemetry

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Instant
import java.util.concurrent.TimeUnit

class TelemetryWorkScheduler(
        private val workManager: WorkManager
) {

    /**
     * Calling this again replaces the existing schedule, so the worker receives the most recent
     * upTo.
     */
    suspend fun enqueue(upTo: Instant) {
        // upTo is sent as epoch milliseconds, so an instant one second after the epoch arrives as
        // 1000. Runs that ask for a retry back off exponentially from RETRY_DELAY seconds: 30,
        // then 60, then 120.
        val repeatingRequest: PeriodicWorkRequest =
                PeriodicWorkRequestBuilder<TelemetryWorker>(PERIOD_IN_MINUTES, TimeUnit.MINUTES)
                        .addTag(WORKER_TAG)
                        .setConstraints(
                                Constraints.Builder()
                                        .setRequiredNetworkType(
                                                NetworkType.CONNECTED
                                        )
                                        .build()
                        )
                        .setInputData(
                                workDataOf(
                                        "upTo" to upTo.toEpochMilli(),
                                        KEY_MAX_RETRIES to MAX_RETRIES
                                )
                        )
                        .setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL,
                                RETRY_DELAY,
                                TimeUnit.SECONDS
                        )
                        .build()


        Log.d("TelemetryWorkmanager", "Enqueuing work request");
        // WORKER_TAG serves as both the tag and the unique work name. REPLACE drops any pending or
        // running instance before the new request is queued.
        workManager
                .enqueueUniquePeriodicWork(
                        WORKER_TAG,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        repeatingRequest
                )
    }


    suspend fun cancel() {
        Log.d("TelemetryWorkmanager", "Cancelling work request");
        workManager.cancelUniqueWork(WORKER_TAG);
    }

    companion object {
        private const val WORKER_TAG = "telemetry"
        private const val RETRY_DELAY = 30L
        /**
         * Public so other code can read the retry limit from the worker's input data using the
         * same key.
         */
        const val KEY_MAX_RETRIES = "maxretries"
        const val MAX_RETRIES = 5
        const val PERIOD_IN_MINUTES = 5L

    }
}
