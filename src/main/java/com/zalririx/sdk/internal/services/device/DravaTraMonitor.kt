/*
 * Monitor for DravaTra events; publishIdleReasons takes a set of JourneyTracking.DravaTraReason
 * values, and the generic add and remove methods cast to DravaTraListener before forwarding to
 * register and unregister.
 */
package com.zalririx.sdk.internal.services.device

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener
import java.util.EnumSet

interface DravaTraMonitor : Monitor {
    fun register(listener: DravaTraListener)

    fun unregister(listener: DravaTraListener)

    fun publishIdleReasons(reasons: EnumSet<JourneyTracking.DravaTraReason>)

    fun release()

    /**
     * Any other MonitorListener type fails the cast with ClassCastException.
     */
    override fun addListener(listener: MonitorListener) = register(listener as DravaTraListener)

    override fun removeListener(listener: MonitorListener) = unregister(listener as DravaTraListener)
}
