/*
 * Receives ClockInfoEvent values; it is the type ClockInfoMonitor casts its listeners to, though
 * it sits in the connectivity package.
 */
package com.zalririx.sdk.internal.services.connectivity

import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal fun interface ClockInfoListener : MonitorListener {
    fun onClockInfoChanged(event: ClockInfoEvent)
}
