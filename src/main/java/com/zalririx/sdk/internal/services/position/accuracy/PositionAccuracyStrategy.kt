package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.PositionMonitor

/**
 * Strategy for issuing "high accuracy" requests for position updates.
 */
internal abstract class PositionAccuracyStrategy(protected val positionMonitor: PositionMonitor) {
    // Requests high accuracy updates according to the chosen strategy.
    abstract fun start()
    abstract val strategyName: BackgroundHighAccuracyStrategyName

    /**
     * Threshold in the same unit as PositionEvent.accuracy: 200 for HIGH, 1000 for any other
     * level. The comparison is strict, so at a non-HIGH level an accuracy of exactly 1000 triggers
     * no request, while 1000.5 does.
     */
    private fun accuracyThreshold(currentPositionAccuracyLevel: PositioningAccuracyLevel): Float {
        return when (currentPositionAccuracyLevel) {
            PositioningAccuracyLevel.HIGH -> 200.0f
            else -> 1000.0f
        }
    }

    // High accuracy is requested only when not already in HIGH mode, background processing is allowed
    // and the accuracy of the current position is worse than the threshold of the current accuracy level.
    fun shouldRequestHighAccuracy(
        currentAccuracyLevel: PositioningAccuracyLevel,
        position: PositionEvent,
        backgroundProcessingAllowed: Boolean
    ) =
        currentAccuracyLevel != PositioningAccuracyLevel.HIGH
                && backgroundProcessingAllowed
                && (
                position.accuracy
                        >
                        accuracyThreshold(
                            currentPositionAccuracyLevel = currentAccuracyLevel
                        )
                )
}
