/*
 * Implements the LIMITED strategy, which asks the position monitor for HIGH accuracy with a
 * 30-second interval but skips any start that comes less than ten minutes after the last granted
 * request, measured on the injected wall clock; that time is kept per instance.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.util.Log

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.utils.WallClock
import com.zalririx.sdk.internal.services.position.PositionMonitor

/**
 * High accuracy position requests are made at most once every LIMITED_TIME_INTERVAL_IN_MILLIS milliseconds.
 */
internal class LimitedHighAccuracyStrategy(
    positionMonitor: PositionMonitor,
    private val deviceClock: WallClock,
) : PositionAccuracyStrategy(positionMonitor) {

    override val strategyName = BackgroundHighAccuracyStrategyName.LIMITED

    private var lastRequestTime: Instant? = null

    override fun start() {
        val limitedTimeIntervalInMillis = LIMITED_TIME_INTERVAL_IN_MILLIS
        val lastRequestTime = lastRequestTime
        // A null last request time makes the chain null, so the first start always requests; a
        // request 7 minutes ago gives 420000 ms, below 600000, so it pauses.
        if (lastRequestTime?.let { Duration.between(it, deviceClock.now()) }
                ?.toMillis()?.let { it < limitedTimeIntervalInMillis } == true
        ) {
            Log.i(TAG, "HIGH accuracy requests paused")
        } else {
            Log.i(TAG, "will request HIGH accuracy")
            positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
            positionMonitor.setInterval(ACCURACY_MONITOR_INTERVAL_IN_MILLIS)
            // Only a granted request resets the window; paused calls leave it unchanged.
            this.lastRequestTime = deviceClock.now()
        }
    }

    companion object {
        private const val TAG = "LimitedHighAccuracyStrategy"

        private const val LIMITED_TIME_INTERVAL_IN_MILLIS = 10 * 60 * 1000L
        private const val ACCURACY_MONITOR_INTERVAL_IN_MILLIS = 30 * 1000L
    }
}
