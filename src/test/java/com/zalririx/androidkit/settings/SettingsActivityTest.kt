/*
 * Drives SettingsActivity under Robolectric against the backend that WithScreensOnBackend
 * provides, with one user signed in lazily for the whole class. Each test starts the screen,
 * reaches the account fragment's data binding through bindingOf and acts on its views by clicks,
 * typed text or raw touch events. It then waits on the shown texts, the started intents, the view
 * model or the backend's store. Several waits are wrapped in runCatching so that a timeout fails
 * with the texts the screen shows.
 */
package com.zalririx.androidkit.settings

import android.app.Activity
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ComponentBindingBase
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.settings.account.AccountSettingsFragment
import com.zalririx.androidkit.settings.account.AccountViewModel
import com.zalririx.deleteaccount.ui.DeleteAccountActivity
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.LegalDocumentActivity
import com.zalririx.promotion.ui.PromotionsRegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account settings: the details of the user who signed in, the promo code section, the account's deletion. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : WithScreensOnBackend() {

    /**
     * Kept in the companion so the lazy sign-in runs once for the class rather than once per test,
     * since JUnit builds a new test instance for each test.
     */
    companion object {
        /** The app's SDK signs in once a class: the user at Bern, who accepted the terms and added a card at sign-up. */
        private val signedIn by lazy {
            WithScreensOnBackend.app.user("+41798765432") {
                originalCommunity = "CH-BE"; firstName = "Anna"; lastName = "Muster"
                acknowledged += mapOf("generalTermsAndConditions" to "3", "privacyPolicy" to "5", "rightOfWithdrawalWaiver" to "1")
                // The new profile gets a Visa card through the adyen provider, so the user already
                // has a payment method when the settings load.
                WithScreensOnBackend.app.backend.store.createProfile(id, "Private", listOf("private")).methods +=
                    backend.PaymentMethod(WithScreensOnBackend.app.backend.store.newId("PM"), "visa", "1111", "adyen", backend.Store.now())
            }
            // The lazy value is what signIn returns; the tests read signedIn only for this side
            // effect.
            WithScreensOnBackend.app.signIn("+41798765432")
        }
    }

    @Test
    fun showsTheSignedInUsersPhoneNumber() {
        // Reading signedIn forces the lazy setup: the first test to run signs in, and the later
        // ones reuse that user.
        signedIn
        val screen = ShownScreen.start<SettingsActivity>()
        // Only digits are compared, so a formatted +41 79 876 54 32 matches 41798765432 whatever
        // spaces or plus sign the screen adds.
        runCatching { ScreensOnBackend.waitFor { screen.texts().any { text -> text.filter { it.isDigit() } == "41798765432" } } }
            .onFailure { throw AssertionError("the phone number is not shown; the screen shows ${screen.texts()}") }
        screen.close()
    }

    private fun bindingOf(screen: ShownScreen<SettingsActivity>): ComponentBindingBase {
        // The fragment's view must exist before DataBindingUtil.getBinding can find a binding on
        // it; without a binding, getBinding returns null and the !! below throws.
        ScreensOnBackend.waitFor { screen.activity.supportFragmentManager.fragments.any { it is AccountSettingsFragment && it.view != null } }
        val fragment = screen.activity.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().single()
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /** The signed-in user's settings, with [code] typed into the promo code field and sent. */
    private fun promoCodeSent(code: String): Pair<ShownScreen<SettingsActivity>, app.promotion.databinding.PromoCodeInputBinding> {
        signedIn
        val screen = ShownScreen.start<SettingsActivity>()
        val input = bindingOf(screen).promoCodeView.bannerView
        // Typing waits for the Promotions text, so the section is on screen before the code goes
        // in.
        screen.waitForText("Promotions")
        input.codeInput.inputText = code
        // The text is set before the click, so the code that goes out is the one typed.
        input.clearButton.performClick()
        return screen to input
    }

    @Test
    fun aPromoCodeWithConditionsOpensTheirConfirmation() {
        val (screen, input) = promoCodeSent("SPRING5")
        // peekNextStartedActivityForResult leaves the intent queued, so the next line can still
        // take it.
        runCatching { ScreensOnBackend.waitFor { shadowOf(screen.activity).peekNextStartedActivityForResult() != null } }
            .onFailure { throw AssertionError("no confirmation opens; the screen shows ${screen.texts()}") }
        val started = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(PromotionsRegistrationActivity::class.java.name, started.intent.component?.className)
        val entry = started.intent.getParcelableExtra<com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry>("promoCodeEntry")
        assertEquals("SPRING5", entry?.promoCode)
        // the backend serves the conditions' page
        assertTrue((entry?.confirm as com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry.Confirm.ConfirmHtml).url.readText().contains("<h1>Spring in Bern</h1>"))
        // the conditions accepted, the code is done: its input is off
        shadowOf(screen.activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        // The code counts as done once no EditText within the code input view is enabled.
        ScreensOnBackend.waitFor { screen.views(input.codeInput).filterIsInstance<android.widget.EditText>().none { it.isEnabled } }
        screen.close()
    }

    @Test
    fun anUnknownPromoCodeShowsItsMessage() {
        val (screen, _) = promoCodeSent("nope-123")
        screen.waitForText("Promo code error does not exist.")
        screen.close()
    }

    @Test
    fun continueSavesWithoutAskingForTheTermsAgain() {
        signedIn
        val screen = ShownScreen.start<SettingsActivity>()
        val binding = bindingOf(screen)
        // Clicking Continue before it is enabled would prove nothing, so the test first waits for
        // it.
        runCatching { ScreensOnBackend.waitFor { binding.continueButton.isEnabled } }
            .onFailure { throw AssertionError("Continue stays off; the screen shows ${screen.texts()}") }
        // An activity-scoped ViewModelProvider returns the AccountViewModel held in the activity's
        // ViewModelStore, which lets the test watch its LiveData.
        val account = ViewModelProvider(screen.activity)[AccountViewModel::class.java]
        binding.continueButton.performClick()
        // Either outcome ends the wait; the next line then requires that it was not a bottom
        // sheet.
        ScreensOnBackend.waitFor { account.navigationEvents.value != null || account.bottomSheetState.value != null }
        assertNull("Continue shows ${screen.texts()}", account.bottomSheetState.value)
        screen.close()
    }

    @Test
    fun theDailyReceiptSwitchShowsAndSavesAtTheBackend() {
        signedIn
        val screen = ShownScreen.start<SettingsActivity>()
        val receipt = bindingOf(screen).notificationSettings.secondToggle
        // The switch has to start checked, so one click turns it off; the backend is then expected
        // to hold receiptEmail as false.
        runCatching { ScreensOnBackend.waitFor { receipt.toggle.isShown && receipt.toggle.isChecked } }
            .onFailure { throw AssertionError("no daily receipt switch on; the screen shows ${screen.texts()}") }
        receipt.root.performClick()
        val store = WithScreensOnBackend.app.backend.store
        // The store is read under its own lock, as everywhere else in these tests.
        ScreensOnBackend.waitFor { synchronized(store) { store.findUserByIdentifier("+41798765432")!!.notificationSettings["receiptEmail"] == false } }
        screen.close()
    }

    @Test
    fun thePrivacyPolicyLinkOpensTheDocument() {
        signedIn
        val screen = ShownScreen.start<SettingsActivity>()
        val text = bindingOf(screen).legalDocuments.titleText
        screen.waitForText("I have read the privacy policy")
        // a finger on the text's link ("privacy policy")
        val offset = text.text.indexOf("privacy policy") + 2
        // The touch goes to the TextView itself, so x stays in the view's own coordinates: the
        // glyph's position in the layout plus the left padding.
        val x = text.layout.getPrimaryHorizontal(offset) + text.totalPaddingLeft
        // Two pixels above the baseline keeps y inside the line's glyphs rather than on its lower
        // edge.
        val y = text.layout.getLineBaseline(text.layout.getLineForOffset(offset)) + text.totalPaddingTop - 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { text.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        runCatching { ScreensOnBackend.waitFor { shadowOf(screen.activity).peekNextStartedActivity() != null } }
            .onFailure { throw AssertionError("the link opens nothing; the screen shows ${screen.texts()}") }
        val started = shadowOf(screen.activity).nextStartedActivity
        assertEquals(LegalDocumentActivity::class.java.name, started.component?.className)
        assertEquals(LegalDocumentType.PP, started.getSerializableExtra("legal_document_type"))
        // a finger on the terms row's own words ("I agree to the", away from its link), through the window, ticks the row's switch
        val terms = bindingOf(screen).legalDocuments.firstItem
        // The row is scrolled into view first, so a touch at window coordinates lands on it.
        terms.root.requestRectangleOnScreen(android.graphics.Rect(0, 0, terms.root.width, terms.root.height), true)
        // The window position of the title, plus its padding and layout offsets, turns a layout
        // point into window coordinates for the decor view.
        val at = IntArray(2).also(terms.titleText::getLocationInWindow)
        // Offset 3 falls inside the row's opening words, away from the link, so the touch reaches
        // the row and not the link's span.
        val (wx, wy) = at[0] + terms.titleText.totalPaddingLeft + terms.titleText.layout.getPrimaryHorizontal(3) to
            at[1] + terms.titleText.totalPaddingTop + terms.titleText.layout.getLineBaseline(0) - 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screen.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, wx, wy, 0)) }
        // The assertion runs after screen.idle(), so the check comes only once the screen has
        // idled after the touch.
        screen.idle()
        assertTrue("the terms' switch stays off after a finger on \"${terms.titleText.text}\"", terms.toggle.isChecked)
        screen.close()
    }

    @Test
    fun deleteAccountOpensTheDeletionScreen() {
        signedIn
        val screen = ShownScreen.start<SettingsActivity>()
        val delete = bindingOf(screen).accountManagement.actionText
        // The action must be shown and enabled before tapping it by its text, or the tap may hit
        // nothing.
        runCatching { ScreensOnBackend.waitFor { delete.isShown && delete.isEnabled } }
            .onFailure { throw AssertionError("no delete action; the screen shows ${screen.texts()}") }
        screen.tap("Delete account")
        // nextStartedActivity takes the queued intent, and its component must be the deletion
        // screen.
        assertEquals(DeleteAccountActivity::class.java.name, shadowOf(screen.activity).nextStartedActivity?.component?.className)
        screen.close()
    }
}
