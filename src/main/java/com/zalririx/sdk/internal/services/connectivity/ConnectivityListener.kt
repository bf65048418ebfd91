/*
 * Single-method receiver of ConnectivityEvent values, usable as a lambda and as a MonitorListener.
 */
package com.zalririx.sdk.internal.services.connectivity

import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

fun interface ConnectivityListener : MonitorListener {
    fun onConnectivityEvent(event: ConnectivityEvent)
}
