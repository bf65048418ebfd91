/*
 * Strategy that ignores both calls, so the provider type is never switched and no tracking events
 * are written.
 */
package com.zalririx.sdk.internal.services.position.strategy

import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.PositionProviderType

internal class NoOpPositionStrategy : PositionStrategyHandler {

  override fun start(switchPositionProviderTypeCallback: (PositionProviderType) -> Unit) {
    // NoOp
  }

  override fun onPositionEvent(positionEvent: PositionEvent, currentPositionProviderType: PositionProviderType) {
    // NoOp
  }
}
