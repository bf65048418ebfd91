/*
 * Two tests of the payment screen. The first gives the traveller's single profile a second method,
 * "Mastercard 2222", and checks that the first card is marked primary. It makes the second card
 * primary from its details dialog, waiting until the backend's method order and the list's labels
 * agree. It then deletes the first card through its details dialog and the confirming alert,
 * waiting until the card is gone from the backend and the screen. The second test checks that the
 * list's item decoration reserves room below a row.
 */
package com.zalririx.androidkit.payment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.payment.list.SelectorItemDecoration
import backend.PaymentMethod
import backend.Store
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The payment job: the user's payment profiles and their methods, as the backend keeps them. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest : WithTravellerOnBackend() {

    @Test
    fun listsTheUsersMethodsMakesOnePrimaryAndDeletesOneAtTheBackend() {
        // the traveller's two confirmed cards, of the community's payment provider, in the community that the app determined
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        val profile = synchronized(traveller.backend.store) {
            val user = traveller.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }
            traveller.backend.store.profilesOf(user.id).single().apply {
                methods.single().displayName = "Visa 1111"
                // Appended after the first card. The backend's order of profile.methods is what
                // the test reads back, and making Mastercard primary is expected to move it to the
                // front.
                methods += PaymentMethod(traveller.backend.store.newId("PM"), "masterCard", "2222", "adyen", Store.now())
                    .apply { displayName = "Mastercard 2222" }
            }
        }
        fun methodsAtBackend() = synchronized(traveller.backend.store) { profile.methods.map { it.displayName } }
        val screen = ShownScreen.start<PaymentActivity>()
        val primary = screen.activity.getString(R.string.PrimaryPaymentSubtitle)
        // The text right after a name is its subtitle. For texts ["Visa 1111", "Primary", …] it
        // gives "Primary". A missing name has index -1, so this returns the first text instead of
        // null.
        fun shownUnder(name: String) = screen.texts().let { it.getOrNull(it.indexOf(name) + 1) }
        screen.waitForText("Mastercard 2222")
        check(shownUnder("Visa 1111") == primary) { "the first card is not marked primary: ${screen.texts()}" }

        // The user opens the second card's details and makes it the primary one.
        fun dialogAfterTapOn(name: String, viewId: Int): Dialog {
            // The previous latest dialog is remembered and compared by identity. The wait then
            // passes only for a new dialog showing the wanted button, not one left over from an
            // earlier tap.
            val before = ShadowDialog.getLatestDialog()
            screen.tap(name)
            ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog().let { it !== before && it?.findViewById<View>(viewId)?.isShown == true } }
            return ShadowDialog.getLatestDialog()
        }
        dialogAfterTapOn("Mastercard 2222", R.id.makePrimaryButton).findViewById<View>(R.id.makePrimaryButton)!!.performClick()
        ScreensOnBackend.waitFor { methodsAtBackend() == listOf("Mastercard 2222", "Visa 1111") }
        runCatching { ScreensOnBackend.waitFor { shownUnder("Mastercard 2222") == primary && shownUnder("Visa 1111") != primary } }
            .onFailure { throw AssertionError("the list does not mark the new primary card: ${screen.texts()}", it) }

        // The user opens the other card's details and deletes it, confirming the warning.
        dialogAfterTapOn("Visa 1111", R.id.deleteButton).findViewById<View>(R.id.deleteButton)!!.performClick()
        // The delete button opens a confirming AlertDialog; its positive button confirms the
        // deletion.
        ScreensOnBackend.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        ScreensOnBackend.waitFor { methodsAtBackend() == listOf("Mastercard 2222") }
        ScreensOnBackend.waitFor { screen.texts().none { "Visa 1111" in it } }
        screen.close()
    }

    @Test
    fun theListsDividerReservesItsHeightBelowARow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val offsets = Rect()
        // A bare view, an empty RecyclerView and a fresh State are enough for the decoration to
        // fill the Rect; only its bottom is checked.
        SelectorItemDecoration(context).getItemOffsets(offsets, View(context), RecyclerView(context), RecyclerView.State())
        assertTrue("no room below the row: $offsets", offsets.bottom > 0)
    }
}
