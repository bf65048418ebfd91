/*
 * Fans idle data events from a fixed set of intent observers out to registered listeners. The
 * observers start when the first listener is added. They are cancelled when the last listener is
 * removed or stop is called. Add, remove and stop all lock the listener list, so these transitions
 * don't interleave. Observer events reach listeners without taking that lock.
 */
package com.zalririx.sdk.internal.services.idle

import android.util.Log
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.services.monitor.MonitorType
import java.util.concurrent.CopyOnWriteArrayList

internal class IdleAnalyticsMonitor2 constructor(
	private val observers: List<IdleIntentObserver>
) : IdleAnalyticsMonitor {
	private val listeners = CopyOnWriteArrayList<IdleAnalyticsListener>()

	override val type: MonitorType
		get() = MonitorType.IDLE_ANALYTICS

	override fun addListener(listener: IdleAnalyticsListener) {
		Log.d(TAG, "register listener ${listener.hashCode()}")
		synchronized(listeners) {
			listeners.add(listener)

			// Starting only on the step to one listener keeps later listeners from launching
			// duplicate collectors.
			if (listeners.size == 1) {
				startObservers()
			}
		}
	}

	override fun removeListener(listener: IdleAnalyticsListener) {
		Log.d(TAG, "unregister listener ${listener.hashCode()}")
		synchronized(listeners) {
			listeners.remove(listener)

			if (listeners.isEmpty()) {
				stopObservers()
			}
		}
	}

	private fun notifyListeners(event: DataEvent) {
		for (listener in listeners) {
			listener.onIdleAnalyticsEvent(event)
		}
	}

	override fun stop() {
		synchronized(listeners) {
			listeners.clear()
		}
		stopObservers()
	}

	private fun startObservers() {
		for (observer in observers) {
			try {
				// An observer that throws is logged and skipped, so the remaining observers still
				// start.
				observer.startCollecting() { dispatchEvent(it) }
			} catch (e: Throwable) {
				Log.e(
					TAG,
					"error starting observer: ${e.message}", e
				)
			}
		}
	}

	private fun stopObservers() {
		for (observer in observers) {
			observer.cancel()
		}
	}

	private fun dispatchEvent(event: DataEvent) {
		notifyListeners(event)
	}

	companion object {
		private const val TAG = "IdleAnalyticsMonitor"
	}
}
