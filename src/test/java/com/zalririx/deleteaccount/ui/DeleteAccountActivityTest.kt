package com.zalririx.deleteaccount.ui

import backend.PaymentMethod
import backend.Store
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.ZalririxSdkFactory
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The delete account job: once the user types the confirmation word, the backend deletes the user, and the app
 * keeps none of the user's data: a new sign-up with the same phone finds no card of the deleted account.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest : WithScreensOnBackend() {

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
}
