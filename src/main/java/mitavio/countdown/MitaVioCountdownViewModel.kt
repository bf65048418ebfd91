/*
 * Holds the countdown screen's state: startCountdown builds a timer that runs until plannedAt, and
 * the ViewModel, as the timer's listener, pushes each tick into the countdownText and progress
 * LiveData. trackScreenView clears the notification and logs the view, and onCleared stops the
 * timer along with the ViewModel.
 */
package mitavio.countdown

import analytics.AnalyticsEventSender
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics3.EventName
import app.mitavio.notification.MitaVioNotificationHandler

class MitaVioCountdownViewModel(
    private val notificationManager: NotificationManagerCompat,
    private val analyticsEventTracker: AnalyticsEventSender,
) : ViewModel(), MitaVioCountdownTimer.CountdownListener {

    private lateinit var timer: MitaVioCountdownTimer
    val countdownText = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()

    override fun setTimeText(string: String) {
        countdownText.value = string
    }

    override fun setProgress(progress: Int) {
        this.progress.value = progress
    }

    override fun onCountdownFinished() {
    }

    override fun onCleared() {
        timer.cancel()
    }

    fun trackScreenView() {
        // Viewing the screen cancels the MitaVio notification, then records the view event.
        notificationManager.cancel(MitaVioNotificationHandler.NOTIFICATION_ID)
        analyticsEventTracker.trackKey(EventName.VIEW_SMART_STOP_COUNTDOWN)
    }

    fun startCountdown(plannedAt: Long) {
        // Cancelling first means that only one timer writes to the LiveData when the countdown
        // restarts.
        if (::timer.isInitialized) timer.cancel()
        // A plannedAt in the past yields a duration of zero or less.
        timer = MitaVioCountdownTimer(plannedAt.minus(System.currentTimeMillis()), this)
        timer.start()
    }
}
