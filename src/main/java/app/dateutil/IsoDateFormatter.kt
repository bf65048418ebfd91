/*
 * Builds and normalizes "yyyy-MM-dd" date strings, from separate year, month and day numbers or
 * from an existing string. Both paths return null when the input cannot be parsed.
 */
package app.dateutil

import com.zalririx.common.domain.model.ISO8601Date
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class IsoDateFormatter(private val locale: Locale) {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)

    /**
     * Pads to at least two digits, so 3 becomes "03" and 12 stays "12".
     */
    private fun padTwoDigits(i: Int) = i.toString().padStart(2, '0')

    fun toValidIsoDate(year: Int, month: Int, day: Int): String? {
        return try {
            val inputDate = SimpleDateFormat("yyyy-MM-dd", locale).parse("$year-$month-$day")
            val calendar = Calendar.getInstance()
            calendar.time = inputDate
            // Lenient parsing rolls invalid dates over, so reject any date that changed.
            when {
                // Calendar months start at zero, so input month 2 is compared with 1. For example,
                // 2023-2-30 rolls to 2023-03-02 and is rejected here.
                calendar[Calendar.MONTH] != month - 1 -> null
                calendar[Calendar.DAY_OF_MONTH] != day -> null
                calendar[Calendar.YEAR] != year -> null
                else -> ISO8601Date("$year-${padTwoDigits(month)}-${padTwoDigits(day)}").value
            }
        } catch (e: ParseException) {
            null
        }
    }

    fun normalizeIsoDate(date: String): String? {
        return try {
            // Parsing followed by formatting pads the fields, so "2024-1-5" becomes "2024-01-05".
            // Rolled-over input such as "2023-02-30" comes back as "2023-03-02".
            val inputDate = dateFormat.parse(date)
            ISO8601Date(dateFormat.format(inputDate)).value
        } catch (e: ParseException) {
            null
        }
    }
}
