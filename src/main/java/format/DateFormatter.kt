/*
 * Formats epoch-millisecond timestamps and ISO8601Date values for display, logging through Timber
 * and returning null when formatting throws.
 */
package format

import com.zalririx.common.domain.model.ISO8601Date
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class DateFormatter(private val locale: Locale, private val dateFormat: DateFormat) {

  private val isoFormat = SimpleDateFormat("yyyy-MM-dd", locale)

  fun formatTimestamp(timestamp: Long): String? {
    // Shadows the injected dateFormat, so this path always uses a short date style for the
    // constructor locale.
    val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale)
    return try {
      dateFormat.format(timestamp)
    } catch (e: Exception) {
      Timber.e(e, "format timestamp: $timestamp error")
      null
    }
  }

  fun formatIso8601Date(isO8601Date: ISO8601Date): String? =
      try {
        // Text that is not yyyy-MM-dd throws and yields null, and a null parse result falls back
        // to the current date.
        val date = isoFormat.parse(isO8601Date.value) ?: Date()
        dateFormat.format(date)
      } catch (e: Exception) {
        Timber.e(e, "format ISO8601Date: $isO8601Date error")
        null
      }
}
