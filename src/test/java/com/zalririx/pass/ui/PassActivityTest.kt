package com.zalririx.pass.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The passes job: the travelcards and tariffs that the backend offers in the user's community, to add a pass: its form saves it, with the class ticked, once its date is picked (today too). */
@RunWith(RobolectricTestRunner::class)
class PassActivityTest : WithScreensOnBackend() {

    @Test
    fun listsTheCommunitysTravelcardsAndTariffs() {
        val userId = app.signIn()
        val screen = passesAtBern(userId)
        screen.waitForText("Bern Libero")
        screen.tap("Bern Libero")
        ScreensOnBackend.waitFor { screen.activity.findViewById<TextView>(R.id.fragment_pass_binding_15)?.text == "Selva fen add pass" }
        val save = screen.activity.findViewById<View>(R.id.fragment_pass_binding_15)!!
        assertFalse("the pass saves before its date is picked", save.isEnabled)
        screen.tap("1st class")
        // the date row opens a date picker on today; the user takes it (a pass is valid through its last day, not expired)
        screen.activity.findViewById<View>(com.zalririx.common.ui.R.id.dateBackground)!!.performClick()
        ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ScreensOnBackend.waitFor { save.isEnabled }
        save.performClick()
        ScreensOnBackend.waitFor { screen.activity.isFinishing }
        val pass = synchronized(app.backend.store) { app.backend.store.passes[userId].orEmpty().single() }
        assertTrue("the pass is saved without its date: $pass", pass.get("validTo")?.isJsonNull == false)
        assertEquals("the pass saved with 1st class is stored as: $pass", "1", pass.get("classLevel")?.asString)
        screen.close()
        // Settings' list opens a half-fare card on its form, headed by its name; back leaves it at once, with no empty pass screen between
        val halfFare = TariffUiModel("half", "Half fare card", listOf(PassMetaUiModel.HalfFare))
        val card = ShownScreen.start<PassActivity>(Intent(ApplicationProvider.getApplicationContext(), PassActivity::class.java)
            .putExtra("pass_form", PassForm(PassHolderUiModel.User(userId, "Lena Muster", null), halfFare, PassMetaUiModel.HalfFare)))
        card.waitForText("Add card number")
        assertEquals("the half-fare card's bar", "Half fare card", card.activity.supportActionBar?.title?.toString())
        card.activity.onBackPressed()
        assertTrue("back from the half-fare card shows an empty pass screen first", card.activity.isFinishing)
        card.close()
    }
}

/** The passes of the user [userId] in Bern, as Settings opens them to add a pass. */
internal fun passesAtBern(userId: String) = ShownScreen.start<PassActivity>(
    Intent(ApplicationProvider.getApplicationContext(), PassActivity::class.java)
        .putExtra("key_region", true)
        .putExtra("key_community_id", "CH-BE")
        .putExtra("pass_holder", PassHolderUiModel.User(userId, "Lena Muster", null)),
)
