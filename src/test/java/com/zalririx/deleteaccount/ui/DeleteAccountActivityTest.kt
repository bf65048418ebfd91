package com.zalririx.deleteaccount.ui

import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delete account job: once the user types the confirmation word, the backend deletes the user. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest : WithScreensOnBackend() {

    @Test
    fun theBackendDeletesTheUser() {
        app.signIn("+41791110000")
        val screen = ShownScreen.start<DeleteAccountActivity>()
        screen.waitForText("To confirm, type DELETE below.")

        screen.type("DELETE")
        screen.tap("Delete account")
        screen.waitForText("Account deleted")

        assertNull(app.backend.userIdFor("+41791110000"))
        screen.close()
    }
}
