/*
 * Checks that a duration given in milliseconds prints its hours only when there are any.
 */
package format

import org.junit.Assert.assertEquals
import org.junit.Test

/** Journey durations as the history shows them. */
class DurationFormatterTest {

    @Test
    fun hoursAppearOnlyWhenThereAreAny() {
        val formatter = DurationFormatter()

        // 3 723 000 ms is 1 h 2 min 3 s; 65 000 ms has no whole hour.
        assertEquals("01:02:03", formatter.formatDuration(3_723_000))
        assertEquals("01:05", formatter.formatDuration(65_000))
    }
}
