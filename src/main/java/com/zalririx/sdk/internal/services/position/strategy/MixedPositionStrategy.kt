/*
 * Decides when to switch position tracking between fused and GPS providers and records each
 * decision as a tracking event. start stores the switch callback and resets the stability filter.
 * After that, in GPS mode any position switches back to fused. In other modes, a position the
 * filter deems stable requests GPS and launches a coroutine that falls back to fused after 60
 * seconds. switchToFused cancels that coroutine, so only one fallback path acts.
 */
package com.zalririx.sdk.internal.services.position.strategy

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.position.PositionProviderType
import com.zalririx.sdk.internal.services.position.PositionStabilityFilter
import com.zalririx.sdk.internal.services.tracking.TrackingEventBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class MixedPositionStrategy(
    private val trackingSink: TrackingEventBuffer?,
    private val positionStuckDetector: PositionStabilityFilter,
    private val serverClock: ServerClock,
    private val sdkScope: CoroutineScope
) : PositionStrategyHandler {

  private var timeoutJob: Job? = null
  /**
   * Set by start; calling onPositionEvent before start throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var switchPositionProviderTypeCallback: ((PositionProviderType) -> Unit)

  override fun start(switchPositionProviderTypeCallback: (PositionProviderType) -> Unit) {
    this.switchPositionProviderTypeCallback = switchPositionProviderTypeCallback
    positionStuckDetector.reset()
  }

  override fun onPositionEvent(positionEvent: PositionEvent, currentPositionProviderType: PositionProviderType) {
    if (currentPositionProviderType == PositionProviderType.GPS) {
      // a position received in GPS mode switches back to fused
      switchToFused(switchPositionProviderTypeCallback, "gpsPositionReceived")
    } else if (positionStuckDetector.isPositionStable(positionEvent)) {
      trackStrategy(desiredStrategy = "gps")
      switchPositionProviderTypeCallback.invoke(PositionProviderType.GPS)
      // Runs in sdkScope, so cancelling that scope also drops the pending fallback.
      timeoutJob = sdkScope.launch {
        delay(TIMOUT)
        switchToFused(switchPositionProviderTypeCallback, "timeout")
      }
    }
  }

  private fun switchToFused(callback: (PositionProviderType) -> Unit, reason: String) {
    // Cancelling here stops a later timeout from firing a second fused switch after a GPS fix
    // already triggered one.
    timeoutJob?.cancel()
    timeoutJob = null
    callback.invoke(PositionProviderType.FUSED)
    trackStrategy(desiredStrategy = "fused", reason)
  }

  private fun trackStrategy(desiredStrategy: String, reason: String? = null) {
    trackingSink?.run {
      pushEvent(
          DataEvent(
              subtype = "locations",
              data = buildJsonObject {
                put("desiredStrategy", desiredStrategy)
                // Only fallback switches carry a reason, "timeout" or "gpsPositionReceived"; the
                // GPS request omits the key.
                reason?.run { put("reason", this) }
              },
              source = TrackingEventSource.APP,
              timestamp = serverClock.currentTime()
          )
      )
    }
  }

  companion object {
    private const val TIMOUT = 60_000L
  }
}
