/*
 * Checks whether Bluetooth scanning can run, from which scan-related permissions are still denied
 * and whether the adapter is switched on. hasBluetoothScanPermission is true only when
 * missingPermissions returns an empty set.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

internal class BluetoothPermissionChecker(val context: Context) : PermissionChecker(context) {

    fun hasBluetoothScanPermission(): Boolean = missingPermissions().isEmpty()

    fun isBluetoothEnabled(): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A missing adapter counts as disabled, so this returns false.
        return bluetoothManager.adapter?.isEnabled ?: false
    }

    /**
     * Fine location is always needed. BLUETOOTH_SCAN replaces BLUETOOTH_ADMIN only when both the
     * device and the app's target SDK are S or later.
     */
    fun missingPermissions(): Set<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_SCAN else Manifest.permission.BLUETOOTH_ADMIN
    ).filter { !permissionGranted(it) }.toSet()

}
