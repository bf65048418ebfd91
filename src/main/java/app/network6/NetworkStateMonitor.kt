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

    override fun networkState(): MutableLiveData<Boolean> = connectionState

    init {
        // Only networks with cellular or Wi-Fi transport match this request. This object is the
        // callback, so connectionState follows those networks from construction on.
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
        // Any matching network becoming available sets the state to true.
        connectionState.postValue(true)
    }

    override fun onLost(network: Network) {
        connectionState.postValue(false)
    }

    override fun onUnavailable() {
        connectionState.postValue(false)
    }
}
