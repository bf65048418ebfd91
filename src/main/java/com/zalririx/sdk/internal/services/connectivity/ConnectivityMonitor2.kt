/*
 * Turns network-change broadcasts from a ConnectivityProvider into ConnectivityEvent objects and
 * passes them on to registered listeners. Listening on the provider follows the listener set: the
 * first register starts it, and either the unregister that empties the set or reset stops it and
 * forgets the last event. Each new event first raises a NetworkConnectivityChanged state event and
 * then reaches every listener. A listener that joins later is given the last event straight away.
 */
package com.zalririx.sdk.internal.services.connectivity

import android.util.Log
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import java.util.Collections
import java.util.HashSet

internal class ConnectivityMonitor2(
    private val connectivityProvider: ConnectivityProvider,
    private val serverClock: ServerClock,
    private val stateChangeEventListener: (StateEvent) -> Unit) : ConnectivityMonitor
{
    // A synchronized set, but compound steps such as add-then-check-size still take its lock
    // explicitly, so that starting and stopping the provider stay matched to the set's size.
    private val listeners: MutableSet<ConnectivityListener> =
        Collections.synchronizedSet(HashSet())

    // Passed to startListening so that each broadcast's operator string reaches
    // onConnectivityChanged.
    private class ConnectivityChangeHandler(private val receiver: ConnectivityMonitor2)
        : (String?) -> Unit
    {
        override fun invoke(operator: String?) {
            receiver.onConnectivityChanged(operator)
        }
    }

    // The most recent event sent out. It is used to skip repeats and to replay to new listeners,
    // and it is cleared whenever listening stops.
    private var lastEvent: ConnectivityEvent? = null

    override val type = MonitorType.CONNECTIVITY

    override val connection: ConnectivityEvent.Connection
        get() = this.connectivityProvider.getConnection()

    private val radioAccessTechnology: ConnectivityEvent.RadioAccessTechnology
        get() = this.connectivityProvider.getRadioAccessTechnology()

    override val isAirplaneModeOn: Boolean
        get() = this.connectivityProvider.isAirplaneModeOn()


    override fun register(connectivityListener: ConnectivityListener) {
        Log.d(TAG, "register() connectivityEventListener=${connectivityListener.hashCode()}")

        val lastKnownConnectivityEvent = this.lastEvent

        // The last event is replayed before the listener joins the set and outside the lock. With
        // no event yet, the listener waits for the next broadcast.
        if (lastKnownConnectivityEvent != null) {
            Log.d(TAG, "register() notify lastKnownConnectivityEvent")
            connectivityListener.onConnectivityEvent(lastKnownConnectivityEvent)
        }

        synchronized(this.listeners) {
            this.listeners.add(connectivityListener)
            if (this.listeners.size == 1) {
                this.connectivityProvider.startListening(ConnectivityChangeHandler(this))
            }
        }
    }

    override fun unregister(connectivityListener: ConnectivityListener) {
        Log.d(
            TAG, "unregister() " +
                "connectivityEventListener=${connectivityListener.hashCode()} " +
                "containing ${this.listeners.size} elements")
        synchronized(this.listeners) {
            // An empty set means the provider is not listening, so there is nothing to remove or
            // stop.
            if (this.listeners.isEmpty()) {
                return
            }

            this.listeners.remove(connectivityListener)
            if (this.listeners.isEmpty()) {
                this.lastEvent = null
                this.connectivityProvider.stopListening()
            }
        }
    }

    // For example, operator "12345" becomes mcc "123" and mnc "45", while null or any other length
    // gives two empty strings. Connection, airplane mode and radio type are read fresh from the
    // provider, not from the broadcast.
    fun onConnectivityChanged(operator: String?) {
        // a five-digit network operator is split into its MCC and MNC parts
        val (mcc, mnc) = operator
            ?.takeIf { it.length == 5 }
            ?.let { it.chunked(3) }
            ?: listOf("", "")
        val event = ConnectivityEvent(
            connection = this.connection,
            flightMode = this.isAirplaneModeOn,
            radioAccessTechnology = this.radioAccessTechnology,
            mobileCountryCode = mcc,
            mobileNetworkCode = mnc,
            source = TrackingEventSource.APP,
            timestamp = this.serverClock.currentTime()
        )
        if (event == this.lastEvent) {
            return
        }
        this.lastEvent = event
        notifyListeners(event)
    }

    // Unlike unregister, this stops the provider even when no listener was registered.
    override fun reset() {
        synchronized(this.listeners) {
            this.listeners.clear()
        }
        this.lastEvent = null
        this.connectivityProvider.stopListening()
    }

    private fun notifyListeners(event: ConnectivityEvent) {

        val connectionChangedEvent =
            StateEvent.NetworkConnectivityChanged(
                hasConnectivity = this.connection != ConnectivityEvent.Connection.none,
                isInAirplaneMode = this.isAirplaneModeOn
            )
        this.stateChangeEventListener.invoke(connectionChangedEvent)

        // Listeners are called on a snapshot, so a listener that registers or unregisters during
        // its callback does not change this loop.
        val copy = ArrayList(this.listeners)
        for (l in copy) {
            l.onConnectivityEvent(event)
        }
    }

    companion object {
        private val TAG = ConnectivityMonitor2::class.java.simpleName
    }
}
