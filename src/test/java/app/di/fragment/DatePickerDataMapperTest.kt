/*
 * Runs the mapper, built on a US-locale IsoDateFormatter, in both directions and on an impossible
 * day.
 */
package app.di.fragment

import app.dateutil.IsoDateFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The date picker's mapping between the picker's fields (zero-based month) and ISO dates. */
class DatePickerDataMapperTest {

    private val mapper = DatePickerDataMapper(IsoDateFormatter(Locale.US))

    @Test
    fun pickerMonthIsZeroBasedBothWays() {
        // December is month 11, and the null and 1000L arguments come back unchanged as the last
        // two fields.
        assertEquals(DatePickerData(1990, 11, 31, null, 1000L), mapper.toDatePickerData("1990-12-31", null, 1000L))
        assertEquals("1990-12-31", mapper.formatIsoDate(1990, 11, 31))
    }

    @Test
    fun aDayTheMonthDoesNotHaveGivesNoDate() {
        // Month index 1 is February, which has 28 days in 2021, so day 30 gives null instead of a
        // date.
        assertNull(mapper.formatIsoDate(2021, 1, 30))
    }
}
