/*
 * Captures whether Bluetooth is usable as a serializable "btStatus" event, always attributed to
 * the app source. The of factory reads the permission and adapter state, reduces them to one
 * BluetoothStatus, and the constructor derives both the enabled flag and the state string from it.
 * Equality and hashing look only at that state string.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.domains.BluetoothStatus
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@Serializable
@SerialName("btStatus")
internal class BluetoothStatusEvent : TrackingEvent {

    @SerialName("enabled")
    val isEnabled: Boolean

    @SerialName("state")
    val state: String

    constructor(
        status: BluetoothStatus, timestamp: ServerClockTime,
    ) : super(TrackingEventSource.APP, timestamp) {
        // Only ON counts as enabled, so PERMISSION_DENIED reports false even if the radio is
        // actually on.
        isEnabled = status == BluetoothStatus.ON
        state = when (status) {
            BluetoothStatus.ON -> "on"
            BluetoothStatus.OFF -> "off"
            BluetoothStatus.PERMISSION_DENIED -> "nopermission"
        }
    }

    companion object {
        fun of(context: Context, timestamp: ServerClockTime): BluetoothStatusEvent {
            val bluetoothPermissionChecker = BluetoothPermissionChecker(context)

            // Permission is checked first, so a device without scan permission reports
            // "nopermission" whether or not Bluetooth is switched on.
            val status = when (!bluetoothPermissionChecker.hasBluetoothScanPermission()) {
                true -> BluetoothStatus.PERMISSION_DENIED
                false -> when (bluetoothPermissionChecker.isBluetoothEnabled()) {
                    true -> BluetoothStatus.ON
                    false -> BluetoothStatus.OFF
                }
            }

            return BluetoothStatusEvent(status, timestamp)
        }
    }

    /**
     * Timestamp and source are ignored here, so two "off" events recorded at different times
     * compare equal and share a hash.
     */
    override fun equals(other: Any?) = (other as? BluetoothStatusEvent)?.state == state
    override fun hashCode() = state.hashCode()
}
