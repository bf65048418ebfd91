/*
 * Turns an optional yyyy-MM-dd string into the calendar fields a date picker starts on, and sends
 * picked fields back through IsoDateFormatter.
 */
package app.di.fragment

import app.dateutil.IsoDateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerDataMapper(private val isoMapper: IsoDateFormatter) {

    fun toDatePickerData(
        date: String?,
        minDate: Long?,
        maxDate: Long?
    ): DatePickerData {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // A null date falls back to the current time; Calendar.MONTH is zero-based, so a string in
        // March yields month 2.
        val initialDate = date?.let { dateFormat.parse(it) } ?: Date()
        val initialDateCalendar = Calendar.getInstance().apply { time = initialDate }

        return DatePickerData(
            initialDateCalendar.get(Calendar.YEAR),
            initialDateCalendar.get(Calendar.MONTH),
            initialDateCalendar.get(Calendar.DAY_OF_MONTH),
            minDate,
            maxDate
        )
    }

    fun formatIsoDate(year: Int, month: Int, day: Int): String? {
        // Adds one because the picker's month is zero-based: month 0 is passed on as 1.
        return isoMapper.toValidIsoDate(year, month + 1, day)
    }
}
