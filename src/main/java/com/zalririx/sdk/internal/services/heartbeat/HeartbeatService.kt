/*
 * Sends heartbeat events through a caller-supplied callback, each stamped with server clock time.
 * start stores the callback and builds a ResettableTimer. Each timeout sends one event and re-arms
 * the timer, so beats repeat until stop discards the timer.
 */
package com.zalririx.sdk.internal.services.heartbeat

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.utils.ResettableTimer

internal class HeartbeatService(private val context: Context, private val serverClock: ServerClock) :
    HeartbeatScheduler {

    companion object {
        private val TAG: String = HeartbeatService::class.java.simpleName
    }

    private var timer: ResettableTimer? = null

    private var heartbeatEventDispatcher: ((HeartbeatEvent) -> Unit)? = null


    override fun start(interval: Duration, heartbeatEventDispatcher: (HeartbeatEvent) -> Unit) {
        this.heartbeatEventDispatcher = heartbeatEventDispatcher
        startHeartBeatScheduler(interval)
    }

    override fun stop() {
        timer?.stop()
        timer = null
    }

    private fun startHeartBeatScheduler(interval: Duration) {
        Log.d(TAG, "register() startHeartBeatScheduler()", null)
        // A second start while running only replaces the callback; the existing timer and its
        // interval stay.
        if (timer == null) {
            timer = ResettableTimer(
                context,
                "StartHeartBeatScheduler",
                object : ResettableTimer.TimerCallback {
                    override fun onTimeout() = sendHeartbeat(this@HeartbeatService)
                }
            )
            // The interval is set before resetTimer arms the countdown.
            timer?.setIntervalMillis(interval.toMillis())
            timer?.resetTimer()
        }
    }

    /**
     * Dispatches first, then re-arms. After stop the timer is null, so no further beat is
     * scheduled.
     */
    private fun sendHeartbeat(service: HeartbeatService) {
        service.heartbeatEventDispatcher?.invoke(
            HeartbeatEvent(
                TrackingEventSource.APP,
                service.serverClock.currentTime()
            )
        )
        service.timer?.resetTimer()
    }
}
