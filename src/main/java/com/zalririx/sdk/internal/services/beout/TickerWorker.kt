/*
 * Runs as a WorkManager job that builds an SDK container and ticks one of two tickers, chosen by
 * the work request's tags. TIMER_WORK_TAG ticks the main timer and logs to both the SDK logger and
 * logcat. TRACKING_IDLE_TIMER_WORK_TAG ticks dravaTraTimer and logs only to logcat. Work with
 * neither tag does nothing.
 */
package com.zalririx.sdk.internal.services.beout

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zalririx.sdk.internal.SdkContainerFactory
import com.zalririx.sdk.internal.Ticker

internal class TickerWorker(private val appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val sdkContainer = SdkContainerFactory.create(appContext)
        val ticker: Ticker
        // The lambdas return Int because each ends with Log.d, which returns Int.
        val logFun: (String) -> Int

        // If both tags are present, TIMER_WORK_TAG wins because it is checked first.
        if (this.tags.contains("TIMER_WORK_TAG")) {
            ticker = sdkContainer.timer
            logFun = { message ->
                sdkContainer.logger.log(message)
                Log.d("WorkerTickerImpl", message)
            }
        } else if (this.tags.contains("TRACKING_IDLE_TIMER_WORK_TAG")) {
            ticker = sdkContainer.dravaTraTimer
            logFun = { message ->
                Log.d("WorkerTickerImpl", message)
            }
        } else {
            // Work with no recognized tag still reports success, so WorkManager won't retry it.
            return Result.success()
        }

        logFun("executing timer")
        // The tick runs synchronously on the worker's thread, between the two log messages.
        ticker.tick()
        logFun("executed timer")
        return Result.success()
    }
}
