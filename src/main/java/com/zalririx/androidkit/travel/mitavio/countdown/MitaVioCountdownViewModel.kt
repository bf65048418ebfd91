/*
 * Drives the countdown screen. It converts a planned epoch-millisecond time into a remaining
 * duration and runs a timer with itself as the listener. Each tick and progress value is then
 * republished as LiveData for the bound layout.
 */
package com.zalririx.androidkit.travel.mitavio.countdown

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalririx.sdk.api.domains.Instant

import analytics.AnalyticsService

class MitaVioCountdownViewModel(
    private val notificationManager: NotificationManagerCompat,
    private val analyticsService: AnalyticsService
): ViewModel(), MitaVioTimer.Listener {

    private lateinit var timer: MitaVioTimer
    val time = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()

    override fun onCleared() {
        timer.cancel()
    }

    fun onScreenShown() {
        // id of the smart stop notification
        notificationManager.cancel(57387)
        analyticsService.track(AnalyticsService.AnalyticsEvent.VIEW_SMART_STOP_COUNTDOWN)
    }

    fun startCountdown(plannedAtMillis: Long) {
        // The remaining time is the planned time minus now, so for a stop 30000 ms from now the
        // timer receives 30000.
        val duration = Instant
            .now()
            .durationTo(Instant.ofEpochMilli(plannedAtMillis))
        // Cancels the previous timer so a repeated call does not leave the old one running.
        if (::timer.isInitialized) timer.cancel()
        timer = MitaVioTimer(duration.toMillis(), this)
        timer.start()
    }

    override fun onFinish() {
        // nothing
    }

    override fun onTick(time: String) {
        this.time.value = time
    }

    override fun onProgress(value: Int) {
        progress.value = value
    }
}
