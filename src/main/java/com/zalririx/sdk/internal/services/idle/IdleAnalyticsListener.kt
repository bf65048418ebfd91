/*
 * Receives idle analytics DataEvent values; TrackingManager pushes each into its tracker's event
 * buffer.
 */
package com.zalririx.sdk.internal.services.idle

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

fun interface IdleAnalyticsListener : MonitorListener {
    fun onIdleAnalyticsEvent(event: DataEvent)
}
