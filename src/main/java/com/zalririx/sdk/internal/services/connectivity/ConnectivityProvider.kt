/*
 * Reads the device's current network state from Android system services and passes network-change
 * broadcasts to one callback. startListening stores the callback and registers one receiver for
 * both connectivity and airplane-mode broadcasts. Each broadcast hands the telephony network
 * operator string to that callback. stopListening unregisters the receiver and puts back a no-op
 * callback. The getters query the system on every call and fall back to none, unknown or false
 * when a service or its data is missing.
 */
package com.zalririx.sdk.internal.services.connectivity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.zalririx.sdk.internal.domains.ConnectivityEvent

class ConnectivityProvider (private val context: Context) {

    /**
     * Does nothing until startListening sets a real callback, so a broadcast before then has no
     * effect.
     */
    private var callback: (operator: String?) -> Unit = ::ignoreOperatorUpdate

    private val receiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The operator is null when there is no telephony service, and the callback
                // receives it unchanged.
                val nwOperator = getTelephonyManager(context)?.networkOperator
                callback(nwOperator)
            }
        }

    private fun ignoreOperatorUpdate(operator: String?) {}

    /**
     * register for updates via a callback for network operator changes
     *
     * @param callback set this callback for consumers of the network operator change updates
     */
    fun startListening(callback: (operator: String?) -> Unit) {
        this.callback = callback
        this.context.registerReceiver(
            this.receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        this.context.registerReceiver(
            this.receiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        )
    }

    fun stopListening() {
        try {
            this.context.unregisterReceiver(this.receiver)
        }
        catch (e: IllegalArgumentException) {
            // This is reached when the receiver is not registered, for example when stop is called
            // twice or before start, and the error is only logged.
            Log.d(TAG, "unable to unregister receiver")
        }
        this.callback = ::ignoreOperator
    }

    /**
     * Returns none when there is no manager, no active network, or the network is neither
     * connected nor connecting. Otherwise it returns wifi, cellular or other according to the
     * network type.
     */
    fun getConnection(): ConnectivityEvent.Connection =
        getConnectivityManager(this.context)
            ?.activeNetworkInfo
            ?.takeIf { it.isConnectedOrConnecting }
            ?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_WIFI ->
                        ConnectivityEvent.Connection.wifi
                    ConnectivityManager.TYPE_MOBILE ->
                        ConnectivityEvent.Connection.cellular
                    else ->
                        ConnectivityEvent.Connection.other
                }
            }
            ?: ConnectivityEvent.Connection.none

    fun getRadioAccessTechnology(): ConnectivityEvent.RadioAccessTechnology {
        // Without fine-location permission the cell list is not read at all, and the answer is
        // unknown.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return ConnectivityEvent.RadioAccessTechnology.unknown
        }
        // The first cell of a known type decides the answer: CDMA and GSM map to 2G, WCDMA to 3G
        // and LTE to 4G. Other cell types are skipped, and a null or empty list gives unknown.
        val rat = getTelephonyManager(context)?.let { tm ->
            tm.allCellInfo?.mapNotNull { cellInfo ->
                when (cellInfo) {
                    is CellInfoCdma -> ConnectivityEvent.RadioAccessTechnology.rat_2g
                    is CellInfoGsm -> ConnectivityEvent.RadioAccessTechnology.rat_2g
                    is CellInfoWcdma -> ConnectivityEvent.RadioAccessTechnology.rat_3g
                    is CellInfoLte -> ConnectivityEvent.RadioAccessTechnology.rat_4g
                    else -> null
                }
            }?.firstOrNull()
        }
        return rat ?: ConnectivityEvent.RadioAccessTechnology.unknown
    }

    /**
     * A missing setting reads as 0, so airplane mode counts as off.
     */
    fun isAirplaneModeOn(): Boolean =
        Settings.Global.getInt(
            this.context.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) != 0

    private fun getConnectivityManager(context: Context): ConnectivityManager? {
        return this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private fun getTelephonyManager(context: Context): TelephonyManager? {
        val service = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return service
    }

    private fun ignoreOperator(operator: String?) {}

    companion object {
        private val TAG = ConnectivityProvider::class.java.simpleName
    }
}
