/*
 * Receives Bluetooth status changes; being a MonitorListener, it can be handed to a
 * MonitorRegistry for routing.
 */
package com.zalririx.sdk.internal.services.bluetooth

import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal fun interface BluetoothStatusListener : MonitorListener {
    fun onStatusChanged(status: BluetoothStatusEvent)
}
