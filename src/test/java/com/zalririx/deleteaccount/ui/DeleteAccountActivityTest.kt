package com.zalririx.deleteaccount.ui

import backend.PaymentMethod
import backend.Store
import androidx.lifecycle.ViewModelProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.restartComposeUiDispatcher
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.ZalririxSdkFactory
import deleteaccount.DeleteAccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The delete account job: once the user types the confirmation word, the backend deletes the user, and the app
 * keeps none of the user's data: a new sign-up with the same phone finds no card of the deleted account.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest : WithScreensOnBackend() {

    /** Compose's dispatcher posts again after the last test's looper reset (two Compose tests in one class). */
    @Before
    fun composeRecomposes() = restartComposeUiDispatcher()

    @Test
    fun theBackendDeletesTheUser() {
        app.user("+41791110000") {
            originalCommunity = "CH-BE"
            app.backend.store.createProfile(id, "Private", listOf("private")).methods +=
                PaymentMethod(app.backend.store.newId("PM"), "visa", "1111", "adyen", Store.now())
        }
        app.signIn("+41791110000")
        ShownScreen.start<SettingsActivity>().apply { waitForText("1111") }.close()
        val screen = ShownScreen.start<DeleteAccountActivity>()
        screen.waitForText("To confirm, type DELETE below.")

        screen.type("DELETE")
        screen.tap("Delete account")
        screen.waitForText("Account deleted")

        assertNull(app.backend.userIdFor("+41791110000"))
        // the app resets the session (the account's data, the SDK's log-out) behind the success page
        ScreensOnBackend.waitFor { ZalririxSdkFactory.getInstance?.getCurrentAuthState() is AuthState.Unauthorized }
        screen.close()
        app.signIn("+41791110000")
        // the new user has no card: the settings list none
        ShownScreen.start<SettingsActivity>().apply { waitForText("No payment method title") }.close()
    }

    @Test
    fun theWaitingPageSaysNothingIsDeletedYet() {
        app.user("+41791110001") { originalCommunity = "CH-BE" }
        // where theBackendDeletesTheUser ran first, its second user is signed in
        if (ZalririxSdkFactory.getInstance?.getCurrentAuthState() is AuthState.Unauthorized) app.signIn("+41791110001")
        val screen = ShownScreen.start<DeleteAccountActivity>().apply { waitForText("To confirm, type DELETE below.") }
        screen.type("DELETE")
        screen.tap("Delete account")
        // the request has only gone out: the waiting page tells what goes on, not the outcome
        val waiting = ViewModelProvider(screen.activity)[DeleteAccountViewModel::class.java].uiState.value
        assertEquals("Deleting your account…", (waiting as DeleteAccountUiState.Loading).description)
        screen.waitForText("Account deleted")
        ScreensOnBackend.waitFor { ZalririxSdkFactory.getInstance?.getCurrentAuthState() is AuthState.Unauthorized }
        screen.close()
    }
}
