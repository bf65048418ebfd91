/*
 * Callback contract for activity events; onError does nothing by default, so implementers may omit
 * it.
 */
package com.zalririx.sdk.internal.services.activity

import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal interface ActivityListener: MonitorListener {
    fun onActivityEvent(event: ActivityEvent)

    fun onError(e: Exception) {}
}
