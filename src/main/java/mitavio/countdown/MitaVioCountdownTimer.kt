/*
 * Runs a one-second countdown and feeds each tick to a listener as per-mille progress and MM:SS
 * text; onFinish signals the end, then forces a tick at zero so the view ends at 1000 and 00:00.
 */
package mitavio.countdown

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

class MitaVioCountdownTimer(
    private val millisInFuture:Long,
    private val listener: CountdownListener
) : CountDownTimer(millisInFuture, 1000) {

    interface CountdownListener {
        fun setProgress(progress: Int)
        fun onCountdownFinished()
        fun setTimeText(string: String)
    }

    private val tickOffset = 500

    override fun onTick(millisUntilFinished: Long) {
        listener.setProgress(progressFor(millisUntilFinished))
        listener.setTimeText(formatTime(millisUntilFinished))
    }

    override fun onFinish() {
        listener.onCountdownFinished()
        onTick(0)
    }

    /**
     * Adding 500 ms rounds to the nearest second because toMinutes and toSeconds truncate, so
     * 59,600 ms shows 01:00.
     */
    private fun formatTime(millis: Long): String =
        millis.plus(tickOffset).let { roundedMillis ->
            TimeUnit.MILLISECONDS.run {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    toMinutes(roundedMillis),
                    toSeconds(roundedMillis) % 60
                )
            }
        }

    /**
     * Gives the elapsed share in thousandths, so 15,000 ms left of 60,000 gives 750.
     */
    private fun progressFor(millis: Long) =
        if (millisInFuture > 0)
            (1000 - millis.toDouble() / millisInFuture * 1000).toInt()
        else 1000

    companion object
}
