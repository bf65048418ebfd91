package app.motiondata2

import org.junit.Assert.assertEquals
import org.junit.Test

/** The motion data CSV rows: seconds with three decimals whatever the default locale. */
class MotionDataWriterFormatterTest {

    @Test
    fun millisecondsBecomeSecondsWithADot() {
        val defaultLocale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            assertEquals("1.500", MotionDataWriter.Formatter.formatSeconds(1500))
            assertEquals("0.001", MotionDataWriter.Formatter.formatSeconds(1))
        } finally {
            java.util.Locale.setDefault(defaultLocale)
        }
    }
}
