/*
 * Implements the DISABLED strategy: starting it only logs a message and never changes the position
 * monitor's accuracy level or interval.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.util.Log

import com.zalririx.sdk.internal.services.position.PositionMonitor

internal class DisabledHighAccuracyStrategy(positionMonitor: PositionMonitor) :
    PositionAccuracyStrategy(positionMonitor) {
    override val strategyName = BackgroundHighAccuracyStrategyName.DISABLED

    override fun start() {
        Log.i(TAG, "will not request high accuracy")
    }

    companion object {
        private const val TAG = "DisabledHighAccuracyStrategy"
    }
}
