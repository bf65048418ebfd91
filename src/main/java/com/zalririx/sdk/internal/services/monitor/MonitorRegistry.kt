package com.zalririx.sdk.internal.services.monitor

/**
 * Holds the monitors by type and routes listeners to them.
 */
interface MonitorRegistry {
    fun addListeners(vararg listeners: MonitorListener)

    fun removeListeners(vararg listeners: MonitorListener)

    fun addListener(monitorType: MonitorType, listener: MonitorListener?)

    fun removeListener(monitorType: MonitorType, listener: MonitorListener?)

    fun <T : Any> getMonitor(monitorType: MonitorType, monitorOfClass: Class<T>): T?

    fun start()

    /** Stops every monitor, as the SDK's tear-down asks. */
    fun stop()
}
