/*
 * Implements the REPEATING strategy: every start call asks the position monitor for HIGH accuracy
 * with a one-minute update interval, with no rate limit between calls.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.util.Log

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.PositionMonitor

internal class RepeatingHighAccuracyStrategy(positionMonitor: PositionMonitor) :
    PositionAccuracyStrategy(positionMonitor) {
    override val strategyName = BackgroundHighAccuracyStrategyName.REPEATING

    override fun start() {
        Log.i(TAG, "will request HIGH accuracy")
        positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
        positionMonitor.setInterval(ACCURACY_MONITOR_INTERVAL_IN_MILLIS)
    }

    companion object {
        private const val TAG = "RepeatingHighAccuracyStrategy"

        /**
         * 60 * 1000 = 60000 ms, twice the LIMITED strategy's 30-second interval.
         */
        private const val ACCURACY_MONITOR_INTERVAL_IN_MILLIS = 60 * 1000L
    }
}
