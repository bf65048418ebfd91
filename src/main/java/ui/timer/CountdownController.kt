package ui.timer

import android.os.CountDownTimer

internal class CountdownController {

    /**
     * Only the latest timer is kept; creating a new one does not cancel the previous, so cancel it
     * first.
     */
    private var timer: TickingTimer? = null

    /**
     * Creates a new timer, used to measure the remaining time until the end of the timer.
     *
     * @param countDownInMillis - total countdown time in milliseconds.
     * @param countDownInterval - interval in milliseconds.
     * @param callback - callback which is invoked on every interval.
     */
    fun createTimer(
        countDownInMillis: Long,
        countDownInterval: Long,
        callback: (millisUntilFinished: Long) -> Unit,
    ) {
        timer = TickingTimer(countDownInMillis, countDownInterval, callback)
    }

    /**
     * Does nothing until createTimer has been called; cancelTimer behaves the same.
     */
    fun startTimer() {
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    private class TickingTimer(
        countDownInMillis: Long,
        countDownInterval: Long,
        private val callback: (millisUntilFinished: Long) -> Unit,
    ) : CountDownTimer(countDownInMillis, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            callback(millisUntilFinished)
        }

        /**
         * Completion is not reported; callers only receive ticks.
         */
        override fun onFinish() = Unit
    }
}
