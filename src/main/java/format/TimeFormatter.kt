/*
 * Formats an epoch-millisecond timestamp as 24-hour hours and minutes, creating a new formatter on
 * each call.
 */
package format

import java.text.SimpleDateFormat
import java.util.Locale

class TimeFormatter(private val locale: Locale) {

    fun formatTime(timestamp: Long): String {
        val timeFormat = SimpleDateFormat("HH:mm", locale)
        return timeFormat.format(timestamp)
    }
}
