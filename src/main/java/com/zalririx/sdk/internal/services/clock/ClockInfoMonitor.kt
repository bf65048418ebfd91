/*
 * Monitor of clock info whose generic MonitorListener methods cast to ClockInfoListener and
 * forward to the typed add and remove overloads.
 */
package com.zalririx.sdk.internal.services.clock

import com.zalririx.sdk.internal.services.connectivity.ClockInfoListener
import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal interface ClockInfoMonitor : Monitor {
    fun addListener(listener: ClockInfoListener)

    fun removeListener(listener: ClockInfoListener)

    fun clearListeners()

    fun publishClockInfo()

    /**
     * Passing any other listener type throws ClassCastException from the cast.
     */
    override fun addListener(listener: MonitorListener) = addListener(listener as ClockInfoListener)

    override fun removeListener(listener: MonitorListener) = removeListener(listener as ClockInfoListener)
}
