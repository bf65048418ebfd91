/*
 * Drives flushing for a tracker by forwarding start, stop and schedule calls to a FlushScheduler,
 * and flushes again whenever the app lifecycle reports ACTIVATED. startFlushing registers the
 * lifecycle listener. stopFlushing unregisters it and then queues the late-events job.
 * onLateEventsFlushed ends the cycle by cancelling all queued work.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.device.LifeCycleListener
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor
import com.zalririx.sdk.internal.services.tracking.Tracker2
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler

internal open class WorkManagerFlushingScheduler(
    private val workManagerFacade: FlushScheduler,
    private val observers: WorkManagerHolder,
    private val lifeCycleMonitor: LifeCycleMonitor,
    private val tracker: Tracker2
) : FlushingScheduler {

    /**
     * Kept as one instance so that unregister in stopFlushing removes the same listener that
     * startFlushing registered.
     */
    private val lifeCycleListener = LifeCycleListener { this.onLifeCycleEvent(it) }

    init {
        Log.d("WorkManagerFlushingScheduler", "init()")
    }

    override fun startFlushing(trackerId: TrackerId) {
        Log.d("WorkManagerFlushingScheduler", "startFlushing() for trackerId=$trackerId")

        lifeCycleMonitor.register(lifeCycleListener)

        workManagerFacade.enqueueImmediateFlushing(
            trackerId = trackerId,
            interval = tracker.getSyncInterval()
        )
    }

    override fun startFlushingForClosing(trackerId: TrackerId) {
        Log.d("WorkManagerFlushingScheduler", "startFlushingForClosing() for trackerId=$trackerId")

        // Uses a fixed 10 s interval instead of the tracker's sync interval, and this path
        // registers no lifecycle listener.
        val flushingInterval = CLOSING_FLUSHING_INTERVAL

        workManagerFacade.enqueueImmediateFlushing(
            trackerId = trackerId,
            interval = flushingInterval,
        )
    }

    fun onLifeCycleEvent(event: LifeCycleEvent) {
        // Read when the event arrives; while the tracker has no id, ACTIVATED events are ignored,
        // as are events in all other states.
        val trackerId = tracker.trackerId

        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED && trackerId != null) {
            flushNow(trackerId)
        }
    }

    override fun stopFlushing(trackerId: TrackerId) {
        Log.d("WorkManagerFlushingScheduler", "stopFlushing() for trackerId=$trackerId")

        // Stops lifecycle-triggered flushes; events stored after the tracker's last flush go out
        // once more as late events.
        lifeCycleMonitor.unregister(lifeCycleListener)
        workManagerFacade.enqueueSchedulingForLateEvents(trackerId)
    }

    override fun scheduleFlushing(trackerId: TrackerId, interval: Duration) {
        Log.d("WorkManagerFlushingScheduler", "scheduleFlushing() for trackerId=$trackerId")

        workManagerFacade.enqueueScheduling(trackerId, interval)
    }

    /**
     * Late events are the last work of a tracker, so nothing stays queued after them.
     */
    override fun onLateEventsFlushed() {
        Log.d("WorkManagerFlushingScheduler", "onLateEventsFlushed()")

        workManagerFacade.cancelAll()
    }

    /**
     * Open so subclasses can change what a lifecycle-triggered flush does; each call reads the
     * tracker's current sync interval.
     */
    open fun flushNow(trackerId: TrackerId) {
        Log.d("WorkManagerFlushingScheduler", "flushNow() for trackerId=$trackerId")

        workManagerFacade.enqueueImmediateFlushing(
            trackerId = trackerId,
            interval = tracker.getSyncInterval()
        )
    }

    companion object {
        private val CLOSING_FLUSHING_INTERVAL = Duration.ofMillis(10000L)
    }
}
