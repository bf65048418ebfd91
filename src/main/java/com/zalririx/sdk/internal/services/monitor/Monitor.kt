package com.zalririx.sdk.internal.services.monitor

/**
 * A source of device or app events. A [MonitorRegistry] keeps one monitor per [type] and hands
 * listeners to it; each kind of monitor casts the listener to its own listener type.
 */
interface Monitor {
    val type: MonitorType

    fun addListener(listener: MonitorListener)

    fun removeListener(listener: MonitorListener)

    /**
     * Most monitors start with their first listener, so starting does nothing unless a monitor
     * says otherwise.
     */
    fun start() {}

    /** Stops the monitor's own work when the SDK is torn down; nothing to stop unless a monitor says so. */
    fun stop() {}
}
