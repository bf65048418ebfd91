package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.services.clock.SystemClock
import com.zalririx.sdk.internal.services.position.PositionMonitor

class HighAccuracyStrategyFactory(private val positionMonitor: PositionMonitor) {
    /**
     * Every call builds a new strategy, so LIMITED's last request time is never shared between
     * created instances. Each LIMITED strategy also gets its own SystemClock.
     */
    fun create(
        strategyName: BackgroundHighAccuracyStrategyName,
    ): PositionAccuracyStrategy = when (strategyName) {
        BackgroundHighAccuracyStrategyName.LIMITED -> LimitedHighAccuracyStrategy(positionMonitor, SystemClock())
        BackgroundHighAccuracyStrategyName.DISABLED -> DisabledHighAccuracyStrategy(positionMonitor)
        BackgroundHighAccuracyStrategyName.REPEATING -> RepeatingHighAccuracyStrategy(positionMonitor)
    }
}
