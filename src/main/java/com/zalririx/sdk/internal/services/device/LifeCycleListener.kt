/*
 * Lambda-friendly receiver of LifeCycleEvent values, registered through LifeCycleMonitor or a
 * MonitorRegistry.
 */
package com.zalririx.sdk.internal.services.device

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

fun interface LifeCycleListener : MonitorListener {
    fun onLifeCycleEvent(event: LifeCycleEvent)
}
