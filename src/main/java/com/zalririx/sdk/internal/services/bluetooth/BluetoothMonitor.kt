/*
 * Layers typed Bluetooth listener overloads over Monitor and routes the generic calls to them.
 */
package com.zalririx.sdk.internal.services.bluetooth

import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal interface BluetoothMonitor : Monitor {
    fun addListener(listener: BluetoothStatusListener)

    fun removeListener(listener: BluetoothStatusListener)

    fun clearListeners()

    fun publishStatus()

    /**
     * The cast selects the typed overload, not this one; other listener types throw
     * ClassCastException.
     */
    override fun addListener(listener: MonitorListener) = addListener(listener as BluetoothStatusListener)

    override fun removeListener(listener: MonitorListener) = removeListener(listener as BluetoothStatusListener)
}
