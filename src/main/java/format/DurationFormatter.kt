/*
 * Renders a millisecond duration as a zero-padded clock string, showing hours only once at least
 * one full hour has passed.
 */
package format

import java.util.concurrent.TimeUnit

class DurationFormatter {

    fun formatDuration(durationMillis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMillis)
        // Minutes and seconds are remainders within the hour and the minute, so 3,725,000 ms gives
        // 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(durationMillis),
        )
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(durationMillis),
        )
        return if (hours > 0) {
            String.format(hoursMinutesSecondFormatting, hours, minutes, seconds)
        } else {
            String.format(minuteSecondFormatting, minutes, seconds)
        }
    }

    companion object {
        private const val minuteSecondFormatting = "%02d:%02d"
        private const val hoursMinutesSecondFormatting = "%02d:%02d:%02d"
    }
}
