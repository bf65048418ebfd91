/*
 * Monitor feeding IdleAnalyticsListener instances; the generic add and remove cast to that type
 * and forward to the typed overloads.
 */
package com.zalririx.sdk.internal.services.idle

import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener

interface IdleAnalyticsMonitor : Monitor {
    fun addListener(listener: IdleAnalyticsListener)

    fun removeListener(listener: IdleAnalyticsListener)

    /**
     * Redeclared abstract, so each implementation must provide stop instead of inheriting
     * Monitor's empty default.
     */
    override fun stop()

    override fun addListener(listener: MonitorListener) = addListener(listener as IdleAnalyticsListener)

    override fun removeListener(listener: MonitorListener) = removeListener(listener as IdleAnalyticsListener)
}
