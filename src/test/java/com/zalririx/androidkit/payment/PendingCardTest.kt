package com.zalririx.androidkit.payment

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import backend.Registration
import backend.Store
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Cards that the payment list shows pending: one that the provider confirms meanwhile the user makes primary, the other the user deletes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the list's three cards on one screen
class PendingCardTest : WithTravellerOnBackend() {

    @Test
    fun makesPrimaryACardShownPendingThatTheProviderConfirmedAndDeletesAPendingOne() {
        // the traveller's confirmed card, and a card and a TWINT sent to Adyen that wait for the provider
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        val (userId, profile) = synchronized(traveller.backend.store) {
            val user = traveller.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }
            user.id to traveller.backend.store.profilesOf(user.id).single().also { p ->
                p.methods.single().displayName = "Visa 1111"
                listOf("REG-1" to "masterCard", "REG-2" to "twint").forEach { (reference, type) ->
                    traveller.backend.store.registrations[reference] = Registration(reference, user.id, "adyen", type, p.id, reference, Store.now())
                }
            }
        }
        fun methodsAtBackend() = synchronized(traveller.backend.store) { profile.methods.map { it.displayName } }
        val screen = ShownScreen.start<PaymentActivity>()
        screen.waitForText("TWINT")
        screen.waitForText("MasterCard")
        traveller.backend.confirmPaymentRegistration("REG-1")

        fun dialogAfterTapOn(name: String, viewId: Int): Dialog {
            val before = ShadowDialog.getLatestDialog()
            screen.tap(name)
            ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog().let { it !== before && it?.findViewById<View>(viewId)?.isShown == true } }
            return ShadowDialog.getLatestDialog()
        }
        // The user makes the card that the list showed pending the primary one: the backend knows it by that id.
        dialogAfterTapOn("MasterCard", R.id.makePrimaryButton).findViewById<View>(R.id.makePrimaryButton)!!.performClick()
        ScreensOnBackend.waitFor { methodsAtBackend() == listOf("MasterCard", "Visa 1111") }
        val primary = screen.activity.getString(R.string.PrimaryPaymentSubtitle)
        ScreensOnBackend.waitFor { screen.texts().let { it.getOrNull(it.indexOf("MasterCard") + 1) == primary } }

        // The user deletes the pending TWINT, confirming the warning: its registration goes.
        dialogAfterTapOn("TWINT", R.id.deleteButton).findViewById<View>(R.id.deleteButton)!!.performClick()
        ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        ScreensOnBackend.waitFor { traveller.backend.pendingRegistrations(userId).isEmpty() }
        ScreensOnBackend.waitFor { screen.texts().none { it == "TWINT" } }
        screen.close()
    }
}
