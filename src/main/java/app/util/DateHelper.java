/*
 * Turns a count of years back from today into epoch milliseconds at the start of that day in the
 * system time zone.
 */
package app.util;

import java.time.LocalDate;
import java.time.ZoneId;

public final class DateHelper {

    public static long yearsAgoEpochMillis$default(DateHelper dateHelper, long years, int mask, Object obj) {
        // Bit 0 of mask replaces years with 0, so mask 1 gives the start of today.
        if ((mask & 1) != 0) {
            years = 0;
        }
        return dateHelper.yearsAgoEpochMillis(years);
    }

    /**
     * Negative years are clamped to 0, so -3 also gives the start of today.
     */
    public final long yearsAgoEpochMillis(long years) {
        return LocalDate.now()
                .minusYears(years < 0 ? 0 : years)
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();
    }

}
