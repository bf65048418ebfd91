/*
 * Tracks whether the app process is in the foreground and sends ACTIVATED or PASSIVATED lifecycle
 * events to registered listeners. Process resume and pause callbacks, as well as publishState and
 * dispatchEvent, all feed notifyListeners. It delivers each event to a snapshot of the listener
 * set and then remembers it as the last event. A listener that registers later receives that
 * remembered event at once. The remembered event is cleared when the last listener unregisters or
 * when a visitor that does not retain state is accepted.
 */
package com.zalririx.sdk.internal.services.device

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.LifeCycleEventListener
import com.zalririx.sdk.internal.LifeCycleMonitor
import com.zalririx.sdk.internal.ServiceType
import com.zalririx.sdk.internal.MonitorVisitor
import com.zalririx.sdk.internal.ServerClock

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class LifeCycleMonitorImpl(private val serverClock: ServerClock) :
    LifeCycleMonitor, LifecycleObserver {

    companion object {
        private val TAG = LifeCycleMonitorImpl::class.java.simpleName
    }

    override val type: ServiceType = ServiceType.LIFECYCLE

    /**
     * The event replayed to newly registered listeners; null means there is nothing to replay.
     */
    private var lastEvent: LifeCycleEvent? = null

    private var inForeground: Boolean = false

    /**
     * Single calls on this set lock it themselves, but check-then-act sequences still take
     * synchronized(listeners) explicitly.
     */
    private val listeners =
        Collections.synchronizedSet<LifeCycleEventListener>(HashSet())

    override fun accept(visitor: MonitorVisitor) {
        visitor.visit(this)

        // The visitor sees the monitor first, then a non-retaining visitor wipes the replay event,
        // so later registrants get nothing until the next event.
        if (!visitor.retainsState()) {
            this.lastEvent = null
        }
    }

    override fun unregister(lifeCycleEventListener: LifeCycleEventListener) {
        Log.d(TAG, "unregister() lifeCycleEventListener=${lifeCycleEventListener.hashCode()} containing ${listeners.size} elements")
        synchronized(listeners) {
            if (listeners.isEmpty()) return

            if (!listeners.contains(lifeCycleEventListener)) return

            listeners.remove(lifeCycleEventListener)
            // Dropping the event once nobody listens keeps a stale state from being replayed to a
            // future registrant.
            if (listeners.isEmpty()) {
                lastEvent = null
            }
        }
    }

    override fun register(lifeCycleEventListener: LifeCycleEventListener) {
        synchronized(listeners) {
            val id = lifeCycleEventListener.hashCode()
            val lastLifeCycleEvent = this.lastEvent?.lifeCycleState
            val size = this.listeners.size
            Log.d(TAG, "register() lifeCycleEventListener= $id lastLifeCycleEvent=$lastLifeCycleEvent  lifeCycleEventListeners.size()= $size")
            // add returns false for an already-registered listener, so the replay happens once per
            // listener, while the lock is still held.
            val added = this.listeners.add(lifeCycleEventListener)
            if (added) {
                lastEvent?.let {
                    lifeCycleEventListener.onLifeCycleEvent(it)
                }
            }
        }
    }

    /**
     * Synchronously notifies the {@link LifeCycleEventListener}s.
     */
    private fun notifyListeners(lifeCycleEvent: LifeCycleEvent) {
        // Iterating a copy lets callbacks register or unregister listeners without touching the
        // set being walked.
        val listToNotify: MutableList<LifeCycleEventListener> = ArrayList(listeners)
        Log.d(TAG, "notifyListeners() will notify ${listToNotify.size} listeners")
        listToNotify.forEach { it.onLifeCycleEvent(lifeCycleEvent) }

        Log.d(TAG, "notifyListeners() will set lastLifeCycleEvent with event=${lifeCycleEvent.lifeCycleState}")
        // This is assigned after delivery, so a listener registering inside a callback is replayed
        // the previous event and misses this one.
        lastEvent = lifeCycleEvent
    }

    override fun publishState(lifeCycleState: LifeCycleEvent.LifeCycleState) {
        // Events are timestamped with the server clock.
        dispatchEvent(LifeCycleEvent(lifeCycleState, serverClock.currentTime()))
    }

    override fun dispatchEvent(event: LifeCycleEvent) {
        notifyListeners(event)
    }

    override fun dispose() {
        listeners.clear()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun isInForeground(): Boolean = inForeground

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Log.d(TAG, "ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Log.d(TAG, "ON_PAUSE")
        // The flag changes before notification, so listeners calling isInForeground see the new
        // value.
        inForeground = false
        notifyListeners(
            LifeCycleEvent(
                LifeCycleEvent.LifeCycleState.PASSIVATED,
                serverClock.currentTime()
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Log.d(TAG, "ON_RESUME")
        inForeground = true
        Log.d(TAG, "onActivityResumed() lastLifeCycleEvent=${lastEvent?.lifeCycleState} isInForeground=$inForeground")
        notifyListeners(
            LifeCycleEvent(
                LifeCycleEvent.LifeCycleState.ACTIVATED,
                serverClock.currentTime()
            )
        )
    }
}
