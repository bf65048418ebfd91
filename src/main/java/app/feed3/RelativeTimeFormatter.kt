/*
 * Renders a timestamp as text relative to the current time from DateTimeProvider.
 */
package app.feed3

import android.text.format.DateUtils
import app.time.DateTimeProvider

class RelativeTimeFormatter(
    private val dateTimeProvider: DateTimeProvider,
) {
    fun format(time: Long): String {
        // Both values are epoch milliseconds; the minute minimum resolution means no seconds-level
        // wording is produced.
        return DateUtils.getRelativeTimeSpanString(
            time,
            dateTimeProvider.epochMillis,
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }
}
