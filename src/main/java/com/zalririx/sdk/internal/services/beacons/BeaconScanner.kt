/*
 * Turns Android BLE scan callbacks into a shared flow of parsed beacons, keeping the scan in step
 * with the Bluetooth adapter state and the permission status. beacons() builds a callbackFlow that
 * registers an adapter-state receiver and starts the scan, then stops the scan and unregisters the
 * receiver when collection ends. startScan and the receiver report into WarningsTracker:
 * BluetoothDisabled follows the adapter state, and BluetoothMissingPermissions carries the missing
 * permissions plus a retry that reruns startScan with the same callback. startScan and stopScan
 * each fetch a fresh scanner through bluetoothLeScanner, which may return null.
 */
package com.zalririx.sdk.internal.services.beacons

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.services.beacons.parser.BeaconScanParser
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

internal class BeaconScanner(
    private val context: Context,
    private val externalScope: CoroutineScope,
    private val bluetoothPermissionChecker: BluetoothPermissionChecker,
    private val warningManager: WarningsTracker
) {
    @SuppressLint("MissingPermission")
    fun beacons(): SharedFlow<Beacon> {
        // Raw results that BeaconScanParser maps to null are dropped. WhileSubscribed with replay
        // 0 starts this producer on the first collector and cancels it after the last one leaves,
        // so one scan serves all collectors and a late collector sees only beacons that arrive
        // afterwards.
        return callbackFlow {
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    super.onScanResult(callbackType, result)
                    // trySend never suspends inside the Bluetooth callback; if the flow's buffer
                    // is full, this result is dropped.
                    trySend(result)
                }
            }

            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                        val state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR
                        )
                        when (state) {
                            BluetoothAdapter.STATE_OFF -> {
                                Log.d("BleFlow", "STATE_OFF")
                                // The same callback instance must be passed so the scanner
                                // releases this registration. STATE_ON reruns startScan, which
                                // checks permissions again. Transitional states and the ERROR
                                // default are only logged.
                                stopScan(callback)
                                warningManager.addWarnings(
                                    setOf(JourneyTracking.Warning.BluetoothDisabled)
                                )
                            }
                            BluetoothAdapter.STATE_ON -> {
                                Log.d("BleFlow", "STATE_ON")
                                startScan(callback)
                                warningManager.removeWarnings(
                                    setOf(JourneyTracking.Warning.BluetoothDisabled)
                                )
                            }
                            else -> Log.d("BleFlow", "state = $state")
                        }
                    }
                }
            }

            // Sets the starting warning state, since the receiver only reports later changes.
            if (bluetoothPermissionChecker.isBluetoothEnabled()) {
                warningManager.removeWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
            } else {
                warningManager.addWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
            }

            context.registerReceiver(
                receiver,
                IntentFilter().also {
                    it.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                }
            )
            Log.d("BleFlow", "registerReceiver")

            // The receiver is registered first, so an adapter change after this point still stops
            // or restarts the scan.
            startScan(callback)

            // The block runs when collection is cancelled. unregisterReceiver throws if the
            // receiver is not registered, so that error is logged rather than thrown out of
            // cleanup.
            awaitClose {
                stopScan(callback)
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: Exception) {
                    Log.e("BleFlow", "unregister Bluetooth receiver", e)
                }
            }
        }
            .mapNotNull { BeaconScanParser.parse(it) }
            .shareIn(externalScope, SharingStarted.WhileSubscribed(), 0)
    }

    /**
     * Scans for iBeacon advertisements (manufacturer 0x004C, data prefix 0x02 0x15).
     * If Bluetooth permissions are missing, a permissions warning is reported and scanning is stopped.
     */
    @SuppressLint("MissingPermission")
    private fun startScan(callback: ScanCallback) {
        // Finds any existing permission warning, so it can be cleared, kept or replaced instead of
        // being added twice.
        val bluetoothMissingPermissions = warningManager.warnings
            .filterIsInstance<JourneyTracking.Warning.BluetoothMissingPermissions>()
            .firstOrNull()

        val permissions = bluetoothPermissionChecker.missingPermissions()

        // For example, once the user grants the last permission and the warning's retry calls this
        // again, the list is empty, the stale warning is removed and scanning starts.
        if (permissions.isEmpty()) {
            bluetoothMissingPermissions?.let {
                warningManager.removeWarnings(setOf(it))
            }

            val scanSettings: ScanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build()

            val scanFilter: ScanFilter = ScanFilter.Builder()
                .setManufacturerData(0x004C, byteArrayOf(0x02, 0x15))
                .build()

            val bleScanner = bluetoothLeScanner(context)
            // A null scanner means the adapter is unavailable, and the scan is skipped without a
            // warning. The STATE_ON broadcast starts it later.
            bleScanner?.startScan(listOf(scanFilter), scanSettings, callback)
        } else {
            if (bluetoothMissingPermissions == null) {
                warningManager.addWarnings(
                    setOf(
                        JourneyTracking.Warning.BluetoothMissingPermissions(
                            permissions,
                            { startScan(callback) }
                        )
                    )
                )
            } else {
                // The warning is only replaced when the missing set changes, e.g. from [A, B] to
                // [B]. Repeated calls with the same set leave the tracker untouched.
                if (bluetoothMissingPermissions.permissions != permissions) {
                    warningManager.removeWarnings(setOf(bluetoothMissingPermissions))
                    warningManager.addWarnings(
                        setOf(
                            JourneyTracking.Warning.BluetoothMissingPermissions(
                                permissions,
                                { startScan(callback) }
                            )
                        )
                    )
                }
            }

            // Stops any scan that started before permissions were revoked.
            stopScan(callback)
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopScan(callback: ScanCallback) {
        val bleScanner = bluetoothLeScanner(context)
        bleScanner?.stopScan(callback)
    }

    private fun bluetoothLeScanner(context: Context): BluetoothLeScanner? {
        var scanner: BluetoothLeScanner? = null
        try {
            // A missing service makes this cast throw. The error is caught and null is returned,
            // as it is when there is no adapter.
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val adapter = manager.adapter
            scanner = adapter?.bluetoothLeScanner
        } catch (e: Exception) {
            Log.d("BleFlow", "bleScanner exception", e)
        }
        return scanner
    }

    companion object
}
