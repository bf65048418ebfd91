/*
 * Background job that flushes telemetry up to the epoch-millis "upTo" input through the SDK
 * component's TelemetryFlusher. A flush error yields retry and a completed flush yields success. A
 * missing or zero upTo, or too many attempts, yields failure.
 */
package com.zalririx.sdk.internal.telemetry

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.dagger.SdkComponentHolder

internal class TelemetryWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    private val tag = "TelemetryWorker"

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so with the default of 5 the flush can run up to six times
        // before failing.
        return if (runAttemptCount > inputData.getInt("maxretries", 5)) {
            Result.failure().also {
                Log.d(tag, "Max retries reached, cancelling")
            }
        } else {
            // 0 is the default when upTo is absent, so an epoch-zero instant is also treated as
            // missing.
            inputData.getLong("upTo", 0)
                .takeIf { it != 0L }
                ?.let { longVal -> Instant.ofEpochMilli(longVal) }
                ?.let { instant ->
                    SdkComponentHolder
                        .getOrCreateComponent(applicationContext)
                        .telemetryFlusher()
                        .also { Log.d(tag, "Flushing events") }
                        .flushUpTo(instant)
                        .fold({ Result.retry() }, { Result.success() })
                } ?: Result.failure().also { Log.d(tag, "No upTo value found") }
        }
    }
}
