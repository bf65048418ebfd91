package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.utils.SystemClock2
import com.zalririx.sdk.internal.services.position.PositionMonitor

internal class HighAccuracyStrategyFactory(private val positionMonitor: PositionMonitor) {
    /**
     * Every call builds a new strategy, so LIMITED's last request time is never shared between
     * created instances. Each LIMITED strategy reads the system wall clock.
     */
    fun create(
        strategyName: BackgroundHighAccuracyStrategyName,
    ): PositionAccuracyStrategy = when (strategyName) {
        BackgroundHighAccuracyStrategyName.LIMITED -> LimitedHighAccuracyStrategy(positionMonitor, SystemClock2.INSTANCE)
        BackgroundHighAccuracyStrategyName.DISABLED -> DisabledHighAccuracyStrategy(positionMonitor)
        BackgroundHighAccuracyStrategyName.REPEATING -> RepeatingHighAccuracyStrategy(positionMonitor)
    }
}
