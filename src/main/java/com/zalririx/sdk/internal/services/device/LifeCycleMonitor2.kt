/*
 * Tracks whether the app is in the foreground from lifecycle events and forwards ACTIVATED and
 * PASSIVATED states to a state-change callback and to registered listeners. The observer routes
 * ON_RESUME and ON_PAUSE to onResume and onPause, which set isForeground and build an event
 * stamped by the server clock. publishState and publishEvent feed the same notifyListeners path
 * for states supplied from outside. notifyListeners calls the callback first, then the listeners,
 * and finally remembers the event so that a listener registering later at once receives the latest
 * state.
 */
package com.zalririx.sdk.internal.services.device

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.stateMachine.domains.StateEvent
import java.util.Collections
import java.util.HashSet

@Suppress("UnknownNullness")
internal class LifeCycleMonitor2(
    private val clock: ServerClock,
    private val onStateChangedListener: (StateEvent) -> Unit,
) : LifeCycleMonitor {
    override val type = MonitorType.LIFECYCLE

    /**
     * Public so it can be attached to a Lifecycle; release detaches it from the process lifecycle.
     */
    val observer: LifecycleEventObserver =
        LifecycleEventObserver { _, event ->
            onLifeCycleStateChanged(event)
        }

    /**
     * Starts false and changes only in onPause and onResume; publishState and publishEvent leave
     * it untouched.
     */
    override var isForeground: Boolean = false
        private set

    private val listeners: MutableSet<LifeCycleListener> = Collections.synchronizedSet(HashSet())
    /**
     * Replayed to each newly registered listener; it is set even when no listener is registered,
     * because notifyListeners assigns it unconditionally.
     */
    private var lastLifeCycleEvent: LifeCycleEvent? = null

    private fun onLifeCycleStateChanged(event: Lifecycle.Event) {
        Log.d(TAG, "onStateChanged() event=$event")
        // ON_CREATE only logs, and ON_START, ON_STOP, ON_DESTROY and ON_ANY fall into the empty
        // branch.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            else -> {
            }
        }
    }

    override fun register(lifeCycleEventListener: LifeCycleListener) {
        synchronized(listeners) {
            val lastState = lastLifeCycleEvent?.lifeCycleState
            val size = listeners.size
            Log.d(
                TAG,
                "register() lifeCycleEventListener= ${lifeCycleEventListener.hashCode()} lastLifeCycleEvent=$lastState " +
                    " lifeCycleEventListeners.size()= $size",
            )

            // add returns false for a listener already present, so the replay happens once per new
            // listener and runs under the same lock as the add.
            if (listeners.add(lifeCycleEventListener)) {
                lastLifeCycleEvent?.apply(lifeCycleEventListener::onLifeCycleEvent)
            }
        }
    }

    override fun unregister(lifeCycleEventListener: LifeCycleListener) {
        Log.d(
            TAG,
            "unregister() lifeCycleEventListener=${lifeCycleEventListener.hashCode()} " +
                "containing ${listeners.size} elements",
        )

        synchronized(listeners) {
            // Returning early when the set is already empty keeps an event recorded while nobody
            // listened, so the next registrant still gets it replayed.
            if (listeners.isEmpty() || !listeners.contains(lifeCycleEventListener)) {
                return
            }
            listeners.remove(lifeCycleEventListener)

            // Once the last listener leaves the replay value is dropped, so a listener registering
            // afterwards receives nothing until a new event arrives.
            if (listeners.isEmpty()) {
                lastLifeCycleEvent = null
            }
        }
    }

    override fun publishState(state: LifeCycleEvent.LifeCycleState) {
        publishEvent(LifeCycleEvent(state, clock.currentTime()))
    }

    /**
     * Passes the caller's event through unchanged, keeping its own timestamp rather than reading
     * the clock.
     */
    override fun publishEvent(event: LifeCycleEvent) {
        notifyListeners(event)
    }

    override fun release() {
        // Clears listeners but leaves lastLifeCycleEvent and isForeground as they were.
        listeners.clear()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
    }

    fun onCreate() {
        Log.d(TAG, "ON_CREATE")
    }

    fun onPause() {
        Log.d(TAG, "ON_PAUSE")
        isForeground = false
        notifyListeners(
            LifeCycleEvent(
                LifeCycleEvent.LifeCycleState.PASSIVATED,
                clock.currentTime(),
            ),
        )
    }

    fun onResume() {
        Log.d(TAG, "ON_RESUME")
        isForeground = true
        Log.d(
            TAG,
            "onActivityResumed() lastLifeCycleEvent=${lastLifeCycleEvent?.lifeCycleState} " +
                "isInForeground=$isForeground",
        )
        notifyListeners(
            LifeCycleEvent(
                LifeCycleEvent.LifeCycleState.ACTIVATED,
                clock.currentTime(),
            ),
        )
    }

    private fun notifyListeners(event: LifeCycleEvent) {
        onStateChangedListener.invoke(StateEvent.Lifecycle(event))

        // The ArrayList constructor copies through the synchronized set's toArray, which takes the
        // set's lock, so listeners may register or unregister during their callbacks without
        // disturbing the loop.
        val localCopy = ArrayList(listeners)
        Log.d(TAG, "notifyListeners() will notify ${localCopy.size} listeners")
        localCopy.forEach { it.onLifeCycleEvent(event) }

        Log.d(
            TAG,
            "notifyListeners() will set lastLifeCycleEvent with event=${event.lifeCycleState}",
        )
        // Stored only after every listener in the snapshot has been called.
        lastLifeCycleEvent = event
    }

    companion object {
        private val TAG = LifeCycleMonitor2::class.java.simpleName
    }
}
