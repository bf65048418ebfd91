/*
 * Ticker backed by WorkManager. schedule enqueues a one-time TickerWorker tagged with workTag.
 * When a worker calls tick, the signal is published on a shared flow that collectors of ticks
 * receive.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.os.SystemClock
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.durationBetween
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.TimeUnit

internal class WorkManagerTicker(
    private val workManager: WorkManager,
    private val workTag: String,
    private val diagnostics: (String) -> Unit
) : Ticker {

  override fun schedule(instant: Instant) {
    val duration = instant.durationBetween(Instant.now()).toMillis()
    Log.d(TAG, "starting timer $workTag. Initial delay: $duration")
    diagnostics("starting timer")

    // Unique work named by workTag with REPLACE means a new schedule drops any pending request of
    // the same name, so at most one timer per tag is waiting.
    workManager.enqueueUniqueWork(
        workTag,
        ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequest.Builder(TickerWorker::class.java).addTag(workTag)
            .setInitialDelay(duration, TimeUnit.MILLISECONDS)
            .build()
    )
  }

  /**
   * With no replay, one extra slot and DROP_OLDEST, tryEmit never fails. Ticks that pile up behind
   * a slow collector collapse into one, and ticks sent with no collector are lost.
   */
  private val tickChannel = MutableSharedFlow<Unit>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  override fun tick() {
    tickChannel.tryEmit(Unit)
  }

  override fun cancel() {
    Log.d(TAG, "stopping timer $workTag")
    diagnostics("stopping timer")
    workManager.cancelAllWorkByTag(workTag)
  }

  override fun ticks() = tickChannel.asSharedFlow()

  override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

  override fun now(): Instant {
    return Instant.now()
  }

  companion object {
    private const val TAG = "WorkerTickerImpl"
  }

}
