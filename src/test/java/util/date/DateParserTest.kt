/*
 * Tests the String.parseToDate extension: a yyyy-MM-dd leap day reads as 29 February 2024 in the
 * default Calendar, and a day.month.year text gives null instead of throwing.
 */
package util.date

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Invoice dates (yyyy-MM-dd) read from the SDK's text. */
class DateParserTest {

    @Test
    fun isoDayIsParsed() {
        // The !! fails the test if the text does not parse.
        val calendar = Calendar.getInstance().apply { time = "2024-02-29".parseToDate()!! }

        assertEquals(2024, calendar.get(Calendar.YEAR))
        assertEquals(Calendar.FEBRUARY, calendar.get(Calendar.MONTH))
        assertEquals(29, calendar.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun textThatIsNoDateGivesNull() {
        assertNull("29.02.2024".parseToDate())
    }
}
