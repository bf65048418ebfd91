/*
 * Lambda-friendly receiver of DataEvent values, registered with a DravaTraMonitor through
 * register.
 */
package com.zalririx.sdk.internal.services.device

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

fun interface DravaTraListener : MonitorListener {
    fun onIdleEvent(event: DataEvent)
}
