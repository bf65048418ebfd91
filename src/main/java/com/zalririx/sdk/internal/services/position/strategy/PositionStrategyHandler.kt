package com.zalririx.sdk.internal.services.position.strategy

import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.PositionProviderType

/**
 * Decides from the positions whether the monitor should switch its provider type.
 */
internal interface PositionStrategyHandler {
    fun start(switchPositionProviderTypeCallback: (PositionProviderType) -> Unit)

    fun onPositionEvent(positionEvent: PositionEvent, currentPositionProviderType: PositionProviderType)
}
