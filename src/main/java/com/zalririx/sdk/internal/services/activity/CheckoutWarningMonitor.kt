/*
 * Watches activity events for sustained on-foot or bicycle movement and then fires a checkout
 * warning to a single listener. start registers with the activity controller and sets the listener
 * and the minimum gap between warnings. Each incoming event is appended, events older than the
 * default window are pruned, and the window is evaluated. A warning fires only when the gap since
 * the last warning has passed, the window holds at least four events, the first is over a minute
 * old, and at least 60% of the events score above 50 for on foot plus bicycle.
 */
package com.zalririx.sdk.internal.services.activity

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class CheckoutWarningMonitor(
    private val serverClock: ServerClock,
    private val activityMonitor: ActivityController,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : ActivityListener, ActivityRecognizer {

    /**
     * Ensures register is called only once across repeated start calls; stop resets it.
     */
    private val started: AtomicBoolean = AtomicBoolean(false)

    private var listener: CheckoutWarningListener? = null

    private var checkoutWarningInterval: Duration = ActivityRecognizer.defaultCheckoutWarningInterval()
    private var lastWarningInstant: Instant? = null
    /**
     * Events are kept in arrival order, and evaluateWindow treats the first element as the oldest.
     */
    private val events = LinkedList<ActivityEvent>()

    override fun onActivityEvent(event: ActivityEvent) {
        events.add(event)
        val typesCount = String.format(
            "In Vehicle: %d, On Bicycle: %d, On Foot: %d, Walking: %d, Running: %d, Still: %d, Unknown: %d",
            event.inVehicle,
            event.onBicycle,
            event.onFoot,
            event.walking,
            event.running,
            event.still,
            event.unknown
        )
        logDebug("CheckoutWarningMonitorImpl.onEvent() $typesCount")
        // An event stays only while its timestamp is no earlier than now minus the default window.
        serverClock.currentTime().time.subtract(ActivityRecognizer.defaultWindow())
            .let { windowStart -> events.removeAll { it.timestamp < windowStart } }
        evaluateWindow()
    }

    private fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    override fun start(checkoutWarningInterval: Duration, checkoutWarningListener: CheckoutWarningListener) {
        logDebug("CheckoutWarningMonitorImpl.start()")
        if (!started.getAndSet(true)) {
            activityMonitor.register(this)
        }
        // A zero or negative interval falls back to the default.
        this.checkoutWarningInterval = if (checkoutWarningInterval.toMillis() > 0) {
            checkoutWarningInterval
        } else {
            ActivityRecognizer.defaultCheckoutWarningInterval()
        }
        listener = checkoutWarningListener
        // Setting this to now means no warning can fire until one full interval after start.
        lastWarningInstant = serverClock.currentTime().time
    }

    override fun stop() {
        logDebug("CheckoutWarningMonitorImpl.stop()")
        listener = null
        // The events list is not cleared here, so after a restart, events still inside the window
        // count again.
        activityMonitor.unregister(this)
        started.set(false)
    }

    private fun evaluateWindow() {
        // nextTime is the last warning plus the interval. For example, a warning at t with a
        // 5-minute interval blocks evaluation until t plus 5 minutes.
        lastWarningInstant?.add(checkoutWarningInterval)?.let { nextTime ->
            if (nextTime.isAfter(serverClock.currentTime().time)) {
                logDebug("CheckoutWarningMonitorImpl.evaluate() the app has already sent the checkout warning recently!")
                return
            }
        }
        if (events.size < 4) {
            logDebug("CheckoutWarningMonitorImpl.evaluate() Minimum record match: the window has to contain at least")
            return
        }
        val before1MinuteInstant = serverClock.currentTime().time.subtract(Duration.ofMillis(TimeUnit.MINUTES.toMillis(1)))
        if (!events.first.timestamp.isBefore(before1MinuteInstant)) {
            logDebug("CheckoutWarningMonitorImpl.evaluate() Minimum time match: the first motion activity event of the time window has to be older than 1 minute ago.")
            return
        }
        var onFootorCount = 0
        for (event in events) {
            // Each event scores the sum of its onFoot and onBicycle values; a sum of exactly 50
            // does not count.
            if (event.onFoot + event.onBicycle > 50) {
                onFootorCount++
            }
        }
        // notify when at least 60% of the events are on foot or on bicycle
        if (onFootorCount >= events.size * 0.6f) {
            logDebug("CheckoutWarningMonitorImpl.evaluate() Notify Listeners")
            this.listener?.let {
                sdkScope.launch(dispatcherProvider.default()) { it.onCheckoutWarning() }
            }
            // This is updated even when no listener is set, so the gap still applies to the next
            // evaluation.
            lastWarningInstant = serverClock.currentTime().time
        }
    }

    companion object {
        private val TAG = CheckoutWarningMonitor::class.java.simpleName
    }
}
