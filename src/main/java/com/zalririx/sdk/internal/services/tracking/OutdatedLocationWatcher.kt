/*
 * Raises a LocationOutdated warning when twelve minutes pass after a start call with no later
 * start. Each start cancels the previous ticker and collector, schedules one tick at now plus the
 * timeout, and clears any current warning. The coroutine it launches then waits for that tick.
 * stop cancels both but leaves an already raised warning in place.
 */
package com.zalririx.sdk.internal.services.tracking

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.scheduling.Ticker
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.addMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class OutdatedLocationWatcher(
    private val warningManager: WarningsTracker,
    private val ticker: Ticker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) {
    private var job: Job? = null

    /**
     * 12 minutes is 720,000 ms, added to the current time when start schedules the tick.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(12)

    private fun emitLocationOutdated() {
        Log.d(OutdatedLocationWatcher::class.java.simpleName, "onLocationOutdated()")
        warningManager.addWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }

    fun stop() {
        ticker.cancel()
        job?.cancel()
    }

    fun start() {
        job?.cancel()
        ticker.cancel()

        ticker.schedule(Instant.now().addMillis(timeoutMillis))

        job = sdkScope.launch(dispatcherProvider.default()) {
            // take(1) ends collection after the first tick, so each start adds the warning at most
            // once.
            ticker.ticks()
                .take(1)
                .onEach {
                    emitLocationOutdated()
                }
                .collect()
        }

        warningManager.removeWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }
}
