/*
 * Monitor of app life-cycle events that also serves as a ForegroundChecker; publishState and
 * publishEvent feed LifeCycleListener instances, which the generic add and remove methods reach by
 * casting.
 */
package com.zalririx.sdk.internal.services.device

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener

interface LifeCycleMonitor : Monitor, ForegroundChecker {
    val isForeground: Boolean

    fun register(lifeCycleEventListener: LifeCycleListener)

    fun unregister(lifeCycleEventListener: LifeCycleListener)

    fun publishState(state: LifeCycleEvent.LifeCycleState)

    fun publishEvent(event: LifeCycleEvent)

    fun release()

    /**
     * Returns the isForeground property, so the two answers always agree.
     */
    override fun isInForeground(): Boolean = isForeground

    override fun addListener(listener: MonitorListener) = register(listener as LifeCycleListener)

    override fun removeListener(listener: MonitorListener) = unregister(listener as LifeCycleListener)
}
