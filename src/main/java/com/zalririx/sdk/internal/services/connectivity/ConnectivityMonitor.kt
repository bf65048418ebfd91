/*
 * Monitor exposing the current connection and the airplane mode flag and delivering
 * ConnectivityEvent values to ConnectivityListener instances; the generic MonitorListener methods
 * cast and forward to register and unregister.
 */
package com.zalririx.sdk.internal.services.connectivity

import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener

interface ConnectivityMonitor : Monitor {
    val connection: ConnectivityEvent.Connection

    val isAirplaneModeOn: Boolean

    fun register(connectivityListener: ConnectivityListener)

    fun unregister(connectivityListener: ConnectivityListener)

    fun reset()

    /**
     * A listener of another type makes the cast throw ClassCastException.
     */
    override fun addListener(listener: MonitorListener) = register(listener as ConnectivityListener)

    override fun removeListener(listener: MonitorListener) = unregister(listener as ConnectivityListener)
}
