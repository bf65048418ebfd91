/*
 * Lets generic Monitor callers add and remove listeners by casting them to ActivityListener and
 * forwarding to register and unregister.
 */
package com.zalririx.sdk.internal.services.activity

import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal interface ActivityController : Monitor {
    fun register(activityListener: ActivityListener)

    fun unregister(activityListener: ActivityListener)

    fun clear()

    /**
     * Throws ClassCastException unless the listener is an ActivityListener.
     */
    override fun addListener(listener: MonitorListener) = register(listener as ActivityListener)

    override fun removeListener(listener: MonitorListener) = unregister(listener as ActivityListener)
}
