package com.zalririx.pass.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.pass.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A pass valid until today is valid today: the form takes today, the picker's first day, as its "Valid until" and saves. */
@RunWith(RobolectricTestRunner::class)
class PassValidUntilTodayTest : WithScreensOnBackend() {

    @Test
    fun todayIsNoExpiredDate() {
        val screen = passesAtBern(app.signIn())
        screen.waitForText("Bern Libero")
        screen.tap("Bern Libero")
        ScreensOnBackend.waitFor { screen.activity.findViewById<TextView>(R.id.fragment_pass_binding_15)?.text == "Selva fen add pass" }
        val save = screen.activity.findViewById<View>(R.id.fragment_pass_binding_15)!!
        screen.activity.findViewById<View>(com.zalririx.common.ui.R.id.dateBackground)!!.performClick()
        ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        // the picker opens on today: the user takes it
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val expired = screen.activity.getString(R.string.TicketPreferencesPassExpired)
        ScreensOnBackend.waitFor { save.isEnabled || screen.texts().any { expired in it } }
        assertEquals(emptyList<String>(), screen.texts().filter { expired in it })
        screen.close()
    }
}
