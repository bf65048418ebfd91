package util.date

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses a date string in the format "yyyy-MM-dd" and returns a Date object.
 * If the date string cannot be parsed, it returns null.
 *
 * @receiver the date string to be parsed
 * @return the parsed Date object, or null if parsing fails
 */
fun String.parseToDate(): Date? {
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
    // default locale is used.
    return try {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        inputFormatter.parse(this)
    } catch (e: ParseException) {
        // Only ParseException is caught; the input string is logged with it.
        Timber.e(e, "parseToDate: $this error")
        null
    }
}
