package app.network6

import androidx.lifecycle.MutableLiveData

/**
 * Whether a cellular or Wi-Fi network is available, as live data.
 */
interface NetworkStatePort {
    fun networkState(): MutableLiveData<Boolean>
}
