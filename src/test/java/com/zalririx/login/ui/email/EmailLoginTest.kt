package com.zalririx.login.ui.email

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.login.email.EmailPinVerificationViewModel
import app.login.email.EmailVerificationViewModel
import backend.BackendStandIn
import com.zalririx.login.ui.model.EmailPinVerificationUiState
import com.zalririx.android.AppOnBackend
import com.zalririx.androidkit.login.ui.LoginActivity
import com.zalririx.androidkit.login.ui.PhoneLogin.awaitValue
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The e-mail login: a code is asked for the address, and the one the backend sent signs the user in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    companion object {
        private val backend = BackendStandIn()

        @JvmStatic
        @BeforeClass
        fun startBackend() = AppOnBackend.start(backend)

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppOnBackend.stop(backend)
    }

    private fun LoginActivity.shownFragment(): Fragment? =
        (supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } as NavHostFragment?)
            ?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun signsInWithTheCodeSentToTheAddress() {
        val email = "anna@example.com"
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        awaitValue("the phone number screen") { activity.shownFragment()?.takeIf { it !is com.zalririx.androidkit.login.ui.LoadingLoginFragment } }
        activity.showEmailVerification()

        val emailScreen = awaitValue("the e-mail screen") { activity.shownFragment() as? EmailVerificationFragment }
        ViewModelProvider(emailScreen)[EmailVerificationViewModel::class.java].apply {
            onEmailChanged(email)
            onContinueClicked()
        }

        val pinScreen = awaitValue("the e-mail code screen") { activity.shownFragment() as? EmailPinVerificationFragment }
        val code = backend.lastOneTimePassword(email)
        assertNotNull("the backend sent a code to $email", code)
        val pinModel = ViewModelProvider(pinScreen)[EmailPinVerificationViewModel::class.java].apply {
            updatePin(code!!)
            verifyEmailCode()
        }

        val next = awaitValue("the screen after the login") {
            (pinModel.uiState.value as? EmailPinVerificationUiState.Error)?.let { throw AssertionError("login failed", it.throwable) }
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(com.zalririx.jalteto.ui.JalteToActivity::class.java.name, next.component?.className)
        assertNotNull(backend.userIdFor(email))
        controller.pause().stop().destroy()
        // the code screen's SMS receiver is let go while this test's context still holds it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
