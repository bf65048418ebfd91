/*
 * Inflates the data-bound row under Robolectric, binds a JalteToViewModel and clicks the real
 * check box, so the click has to pass through the binding into the model's onSelected callback.
 */
package app.jalteto

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.obnomex.JalteToViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A community row of the region selection: its check box reaches the row's view model through the binding's callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckboxWithDescriptionItemBindingTest {

    @Test
    fun checkingTheBoxTellsTheViewModel() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val binding = CheckboxWithDescriptionItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val selections = mutableListOf<Boolean>()
        val model = JalteToViewModel().apply {
            // The first string becomes the check box text, and the box starts unchecked.
            bind("Zurich", "ZVV", selected = false, item = null, selectable = false, enabled = true)
            onSelected = { selections += it }
        }
        binding.setViewModel(model)
        // Data binding otherwise applies values later; this call pushes them onto the views before
        // they are read.
        binding.executePendingBindings()

        assertEquals("Zurich", binding.checkBox.text.toString())
        binding.checkBox.performClick()
        // One click reports true exactly once and leaves the box checked.
        assertEquals(listOf(true), selections)
        assertTrue(binding.checkBox.isChecked)
    }
}
