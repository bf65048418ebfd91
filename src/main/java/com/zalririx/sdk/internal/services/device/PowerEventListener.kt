/*
 * Lambda-friendly receiver of PowerEvent values, routable as a MonitorListener.
 */
package com.zalririx.sdk.internal.services.device

import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

fun interface PowerEventListener : MonitorListener {
    fun onPowerEvent(event: PowerEvent)
}
