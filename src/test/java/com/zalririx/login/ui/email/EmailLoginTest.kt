/*
 * Drives the e-mail sign-in end to end under Robolectric. The test starts the login activity,
 * waits until the first real screen replaces the loading fragment, and switches to e-mail
 * verification. It then enters the address through the e-mail screen's view model, reads the
 * one-time code the test backend issued for that address, and submits it through the code screen's
 * view model. The login counts as working when the next activity is started and the backend holds
 * a user id for the address.
 */
package com.zalririx.login.ui.email

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.login.email.EmailPinVerificationViewModel
import app.login.email.EmailVerificationViewModel
import com.zalririx.login.ui.model.EmailPinVerificationUiState
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.androidkit.login.ui.LoginActivity
import com.zalririx.androidkit.login.ui.PhoneLogin.awaitValue
import com.zalririx.androidkit.login.ui.PhoneLogin.shownFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The e-mail login: a code is asked for the address, and the one the backend sent signs the user in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest : WithScreensOnBackend() {

    @Test
    fun signsInWithTheCodeSentToTheAddress() {
        val email = "anna@example.com"
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        // The block gives null while the loading fragment is shown, so the switch to e-mail waits
        // until the first real screen is up.
        awaitValue("the phone number screen") { activity.shownFragment()?.takeIf { it !is com.zalririx.androidkit.login.ui.LoadingLoginFragment } }
        activity.showEmailVerification()

        val emailScreen = awaitValue("the e-mail screen") { activity.shownFragment() as? EmailVerificationFragment }
        // A ViewModelProvider on the fragment returns the fragment's own view model, so these
        // calls act as the user's typing and tapping would.
        ViewModelProvider(emailScreen)[EmailVerificationViewModel::class.java].apply {
            onEmailChanged(email)
            onContinueClicked()
        }

        val pinScreen = awaitValue("the e-mail code screen") { activity.shownFragment() as? EmailPinVerificationFragment }
        val code = app.backend.lastOneTimePassword(email)
        // Asserting before the !! below turns a missing code into a readable failure instead of a
        // NullPointerException.
        assertNotNull("the backend sent a code to $email", code)
        val pinModel = ViewModelProvider(pinScreen)[EmailPinVerificationViewModel::class.java].apply {
            updatePin(code!!)
            verifyEmailCode()
        }

        // Each poll checks for an Error state first, so a rejected code ends the wait with its
        // cause instead of a timeout. Otherwise the block yields the next started activity, which
        // stays null until one starts.
        val next = awaitValue("the screen after the login") {
            (pinModel.uiState.value as? EmailPinVerificationUiState.Error)?.let { throw AssertionError("login failed", it.throwable) }
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(com.zalririx.jalteto.ui.JalteToActivity::class.java.name, next.component?.className)
        assertNotNull(app.backend.userIdFor(email))
        // The lifecycle is torn down before the looper is idled.
        controller.pause().stop().destroy()
        // the code screen's SMS receiver is let go while this test's context still holds it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
