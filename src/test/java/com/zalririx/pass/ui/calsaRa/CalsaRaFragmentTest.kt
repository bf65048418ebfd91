/*
 * Walks the half-fare card number flow on the Bern passes screen. The test taps the card, accepts
 * the dialog that follows, and opens the number form. It checks that the form's lower button reads
 * Delete, types a number and saves it through the Save text. A click on that button must then show
 * the delete alert, identified by its title.
 */
package com.zalririx.pass.ui.calsaRa

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.pass.R
import com.zalririx.pass.ui.passesAtBern
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The half-fare card's number: once the action bar's Save saved it, the form's lower button reads Delete and asks to delete it (it once read Save). */
@RunWith(RobolectricTestRunner::class)
class CalsaRaFragmentTest : WithScreensOnBackend() {

    @Test
    fun theCardNumberFormsButtonDeletesTheSavedNumber() {
        val screen = passesAtBern(app.signIn())
        screen.waitForText("Half fare card")
        screen.tap("Half fare card")
        ScreensOnBackend.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Accepting the dialog's positive button is what leads on to the card number entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.waitForText("Add card number")
        screen.tap("Add card number")
        screen.waitForText("Card number")
        // The button is captured before typing so that the same view is checked after the save.
        val button = screen.activity.findViewById<Button>(R.id.fragment_swiss_pass_binding_7)!!
        assertEquals("Delete", button.text.toString())
        // The first EditText on the screen is taken as the number field; a timeout is rethrown
        // with a message naming the real problem.
        runCatching { ScreensOnBackend.waitFor { screen.views().filterIsInstance<EditText>().first().isEnabled } }.onFailure { throw AssertionError("the card number field takes no typing") }
        screen.type("123-456-780-3")
        screen.waitForText("Save")
        screen.tap("Save")
        // The button is clicked only once it is enabled again after the save.
        ScreensOnBackend.waitFor { button.isEnabled }
        button.performClick()
        // Matching the title against the string resource keeps any other dialog from passing the
        // wait.
        ScreensOnBackend.waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it.isShowing && shadowOf(it).title?.toString() == screen.activity.getString(R.string.DeleteCalsaRaAlertTitle) } }
        screen.close()
    }
}
