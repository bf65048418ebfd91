package com.zalririx.androidkit.login.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.PhoneNumberBinding
import backend.BackendStandIn
import com.zalririx.about.ui.AboutActivity
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.androidkit.login.ui.phonenumber.MobileNumberFragment
import com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragment
import com.zalririx.androidkit.signup.StartupActivity
import com.zalririx.jalteto.ui.JalteToActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The login by phone: the user asks for a one-time password and signs in with the one the backend sent. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : WithScreensOnBackend() {

    @Test
    fun signsInWithTheOneTimePasswordTheBackendSent() {
        // back on the phone number screen leaves the login (no blank screen under it)
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup()
        PhoneLogin.awaitValue("the phone number screen") { with(PhoneLogin) { first.get().shownFragment() } as? MobileNumberFragment }
        first.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(first.get().isFinishing)
        first.pause().stop().destroy()

        val next = PhoneLogin.signIn(app.backend, "+41791234567")
        // a new user goes on to choose the community
        assertEquals(JalteToActivity::class.java.name, next.component?.className)
        assertNotNull(app.backend.userIdFor("+41791234567"))
    }
}

/** The phone login's steps, as a user takes them on the login screens. */
object PhoneLogin {

    /**
     * Runs the main looper, its clock going on as time passes, until [condition] gives a value (the
     * requests run on other threads).
     */
    fun <T : Any> awaitValue(what: String, condition: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            condition()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The fragment that the login's navigation host shows. */
    fun LoginActivity.shownFragment(): Fragment? =
        (supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } as NavHostFragment?)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Signs in with [phoneNumber] and the code the backend sent to it; gives the screen the login opens next. */
    fun signIn(backend: BackendStandIn, phoneNumber: String): Intent {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()

        val numberScreen = awaitValue("the phone number screen") { activity.shownFragment() as? MobileNumberFragment }
        val binding = DataBindingUtil.getBinding<PhoneNumberBinding>(numberScreen.requireView())!!
        binding.phoneNumberInput.setText(phoneNumber)
        binding.buttonNext.performClick()

        val pinScreen = awaitValue("the PIN screen") { activity.shownFragment() as? PinNumberFragment }
        val code = backend.lastOneTimePassword(phoneNumber)
        assertNotNull("the backend sent a code to $phoneNumber", code)
        assertNull(shadowOf(activity).peekNextStartedActivity())

        pinScreen.confirmPinNumber(code!!)

        val next = awaitValue("the screen after the login") { shadowOf(activity).nextStartedActivity }
        controller.pause().stop().destroy()
        return next
    }

    /** The signed-in user logs out on About, as a user confirms it there; the start opens. */
    fun logOutOnAbout() {
        val about = ShownScreen.start<AboutActivity>()
        about.waitForText("Log out")
        about.tap("Log out")
        about.idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ScreensOnBackend.waitFor { shadowOf(about.activity).nextStartedActivity?.component?.className == StartupActivity::class.java.name }
        about.close()
    }
}
