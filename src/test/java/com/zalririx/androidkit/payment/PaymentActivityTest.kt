package com.zalririx.androidkit.payment

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.TravellerOnBackend
import com.zalririx.androidkit.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The payment job: the user's payment profiles and their methods, as the backend keeps them. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    companion object {
        private val app = TravellerOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = app.start()

        @JvmStatic
        @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun listsTheUsersMethodsAndDeletesOneAtTheBackend() {
        // the traveller's card, of the community's payment provider, in the community that the app determined
        app.signedInWithACard()
        app.communityDeterminedAtBern()
        val userId = synchronized(app.backend.store) {
            val user = app.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }
            app.backend.store.profilesOf(user.id).flatMap { it.methods }.single().displayName = "Visa 1111"
            user.id
        }
        val screen = ShownScreen.start<PaymentActivity>()
        screen.waitForText("Visa 1111")

        // The user opens the card's details and deletes it, confirming the warning.
        screen.tap("Visa 1111")
        ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.deleteButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteButton)!!.performClick()
        ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        ScreensOnBackend.waitFor { synchronized(app.backend.store) { app.backend.store.profilesOf(userId).flatMap { it.methods }.isEmpty() } }
        ScreensOnBackend.waitFor { screen.texts().none { "Visa 1111" in it } }
        screen.close()
    }
}
