/*
 * Tests toEmailInsideText, which reports the first e-mail address in a text with its start and end
 * offsets, or a null address and -1 for both offsets when there is none.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The e-mail address found inside a text (the about screen's contact line). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailTextTest {

    @Test
    fun firstAddressIsFoundWithItsBounds() {
        val text = "Write to help@zalririx.example or sales@zalririx.example."
        val found = toEmailInsideText(text)

        assertEquals("help@zalririx.example", found.emailAddress)
        // Offsets are character indices: "Write to " is 9 characters, and the 21-character address
        // ends at 30, so the end is exclusive.
        assertEquals(9, found.startPointer)
        assertEquals(30, found.endPointer)
    }

    @Test
    fun textWithoutAddressHasNoEmail() {
        val found = toEmailInsideText("No address here")

        assertNull(found.emailAddress)
        assertEquals(-1, found.startPointer)
        assertEquals(-1, found.endPointer)
    }
}
