/*
 * Reports as LiveData whether any cellular or Wi-Fi network is connected, by registering itself
 * with ConnectivityManager at construction and tracking the set of currently available networks
 * through its callbacks.
 */
package app.network6

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData

class NetworkStateMonitor(context: Context) :
    ConnectivityManager.NetworkCallback(),
    NetworkStatePort {
    private val connectionState = MutableLiveData<Boolean>()
    private val activeNetworks = mutableSetOf<Network>()

    override fun networkState(): MutableLiveData<Boolean> = connectionState

    init {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        (manager as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            this,
        )
    }

    override fun onAvailable(network: Network) {
        synchronized(activeNetworks) { activeNetworks.add(network) }
        // postValue lets this run off the main thread.
        connectionState.postValue(true)
    }

    override fun onLost(network: Network) {
        val anyLeft = synchronized(activeNetworks) {
            activeNetworks.remove(network)
            activeNetworks.isNotEmpty()
        }
        // With Wi-Fi and cellular both up, losing Wi-Fi leaves one network in the set, so true is
        // posted again; false only after the last one goes.
        connectionState.postValue(anyLeft)
    }

    override fun onUnavailable() {
        connectionState.postValue(false)
    }
}
