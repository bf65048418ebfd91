/*
 * Calls the data-binding adapters on plain views under Robolectric. setTextOrHide and
 * setTextFromResource hide a view for blank or null text, and setVisibility maps the Visibility
 * model onto View constants. TextInput reports each changed edit to an inverse binding listener.
 * The last two tests check the accessibility description that TextInput builds, once for a
 * password input and once with neither label nor hint.
 */
package app.ui.binding2

import android.app.Application
import android.text.InputType
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.test.core.app.ApplicationProvider
import com.zalririx.common.ui.TextInput
import com.zalririx.common.ui.model.Visibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bindings' text and visibility adapters, as the layouts' bindings call them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingAdaptersTest {

    /**
     * JUnit makes a new test instance for each test, so this view starts fresh in every test and
     * no visibility carries over.
     */
    private val view = TextView(ApplicationProvider.getApplicationContext())

    @Test
    fun blankOrMissingTextHidesTheView() {
        setTextOrHide(view, "Zone 110")
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Zone 110", view.text.toString())

        setTextOrHide(view, "  ")
        assertEquals(View.GONE, view.visibility)

        // It is reset first, so the GONE checked below can only come from the null text and not
        // from the previous step.
        view.visibility = View.VISIBLE
        setTextFromResource(view, null)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun missingVisibilityHidesAndAZeroResourceKeepsTheText() {
        setVisibility(view, Visibility.INVISIBLE)
        assertEquals(View.INVISIBLE, view.visibility)
        // A null visibility counts as GONE rather than leaving the view as it was.
        setVisibility(view, null)
        assertEquals(View.GONE, view.visibility)

        view.text = "kept"
        // A zero resource id names no resource, so the adapter leaves the text it already has.
        setTextResourceId(view, 0)
        assertEquals("kept", view.text.toString())
    }

    @Test
    fun textInputHandsEachEditBackToTheBinding() {
        val input = TextInput(ApplicationProvider.getApplicationContext())
        var changes = 0
        // The listener only counts calls, so changes tracks how often the binding is told to read
        // the text back through getText.
        addTextChangedListener(input, InverseBindingListener { changes++ })

        input.inputText = "8001 Zurich"
        assertEquals("8001 Zurich", getText(input))
        assertEquals(1, changes)

        // The same text is not set again, so the binding hears nothing.
        input.inputText = "8001 Zurich"
        assertEquals(1, changes)
    }

    @Test
    fun aPasswordInputKeepsItsTextOutOfTheDescription() {
        val input = TextInput(ApplicationProvider.getApplicationContext())
        input.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        input.inputText = "secret42"

        // The description is checked after the view fills an accessibility node, which is when a
        // screen reader would ask for it.
        input.onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo.obtain())
        assertFalse(input.contentDescription.contains("secret42"))
    }

    @Test
    fun anInputWithNeitherLabelNorHintDescribesNoNull() {
        val input = TextInput(ApplicationProvider.getApplicationContext())
        input.inputText = "8001 Zurich"

        input.onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo.obtain())
        // A missing label or hint must not appear as the literal word null in the description.
        assertFalse(input.contentDescription.contains("null"))
    }
}
