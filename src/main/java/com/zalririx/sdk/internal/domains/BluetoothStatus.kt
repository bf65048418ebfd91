/*
 * Lists three Bluetooth states: on, off, or permission denied.
 */
package com.zalririx.sdk.internal.domains

internal enum class BluetoothStatus {
    ON,
    OFF,
    PERMISSION_DENIED,
}
