/*
 * Builds a position strategy for a location mode, giving each MIXED strategy the shared stability
 * filter, clock and scope plus the tracking buffer held at that moment.
 */
package com.zalririx.sdk.internal.services.position.strategy

import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.position.LocationMode
import com.zalririx.sdk.internal.services.position.PositionStabilityFilter
import com.zalririx.sdk.internal.services.tracking.TrackingEventBuffer
import kotlinx.coroutines.CoroutineScope

internal class PositionStrategyFactory(
    private val positionStuckDetector: PositionStabilityFilter,
    private val serverClock: ServerClock,
    private val sdkScope: CoroutineScope,
) {
  /**
   * Read only in create, so setCallback affects only strategies created afterwards; a null buffer
   * makes the mixed strategy skip its tracking events.
   */
  private var callback: TrackingEventBuffer? = null

  fun setCallback(callback: TrackingEventBuffer?) {
    this.callback = callback
  }

  fun create(strategy: LocationMode): PositionStrategyHandler {
    return when (strategy) {
      LocationMode.MIXED -> MixedPositionStrategy(
          trackingSink = callback,
          positionStuckDetector = positionStuckDetector,
          serverClock = serverClock,
          sdkScope = sdkScope,
      )

      else -> NoOpPositionStrategy()
    }
  }

}
