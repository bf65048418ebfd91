package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

/**
 * Receives positions; the monitor runs at the highest accuracy level that its listeners ask for.
 */
internal interface PositionListener : MonitorListener {
    val accuracyLevel: PositioningAccuracyLevel

    fun onPositionEvent(positionEvent: PositionEvent)
}
