/*
 * WorkManager worker that drives one of several SDK tickers when its scheduled delay ends. It
 * obtains the SDK component, picks a ticker and a logger from the request's tags, then calls tick
 * between two log messages.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.internal.dagger.SdkComponentHolder

internal class TickerWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

  private val context = appContext

  override fun doWork(): Result {
    val component = SdkComponentHolder.getOrCreateComponent(context)
    // Branches are tested in order, so a request with several of these tags runs only the first
    // match. A request with none returns success without ticking. Only the first branch also
    // passes each message to acknowledge.
    val (ticker, logger: (String) -> Int) = when {
      tags.contains("TIMER_WORK_TAG") -> {
        Pair(
            component.workScheduler(),
            { message: String -> component.beOutClient().acknowledge(message) ; Log.d("WorkerTickerImpl", message)})
      }

      tags.contains("TRACKING_IDLE_TIMER_WORK_TAG") -> Pair(
          component.scheduler(),
          { message: String -> Log.d("WorkerTickerImpl", message) })

      tags.contains("LOCATION_OUTDATED_TIMER_WORK_TAG") -> Pair(
          component.locationOutdatedTicker(),
          { message: String -> Log.d("WorkerTickerImpl", message) })

      else -> return Result.success()

    }
    logger("executing timer")
    ticker.tick()
    logger("executed timer")
    return Result.success()
  }
}
