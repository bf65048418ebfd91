/*
 * Checks that a signed-in user can change the notification phone number with a one-time code the
 * backend sent to the new number. Both tests start from codeScreenForTheNewNumber, which opens the
 * login activity for the current number, sets the new number on the verification view model, asks
 * for a code, and waits for the PIN screen. One test submits the backend's code through the PIN
 * view model. The other broadcasts an SMS retriever intent whose message puts a digit before the
 * code. Each test passes when the activity finishes with RESULT_OK, and the SDK is reset after
 * each one.
 */
package com.zalririx.login.ui.dalterio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.androidkit.login.ui.LoginActivity
import com.zalririx.androidkit.login.ui.PhoneLogin
import com.zalririx.androidkit.login.ui.PhoneLogin.awaitValue
import com.zalririx.androidkit.login.ui.PhoneLogin.shownFragment
import dalterio.DalteRioViewModel
import dalterio.PinVerificationViewModel
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A signed-in user changes the phone number for notifications with the code the backend sent to the new number. */
@RunWith(RobolectricTestRunner::class)
class NotificationPhoneChangeTest : WithScreensOnBackend() {

    /**
     * The code is looked up on the backend by this number, so it must equal the number set on the
     * verification screen.
     */
    private val newNumber = "+41792220000"

    /** Each test's application builds its own SDK, signed out (the SDK's instance is static). */
    @After
    fun dropTheSdk() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    @Test
    fun verifiesTheNewNumberWithTheCodeSentToIt() {
        val controller = codeScreenForTheNewNumber()
        val activity = controller.get()
        val pinScreen = activity.shownFragment() as DalteRioPinVerificationFragment
        // The code is read from the backend's record for the new number, not from anything shown
        // on screen.
        val code = app.backend.lastOneTimePassword(newNumber)
        assertNotNull("the backend sent a code to $newNumber", code)
        // The PIN is set and submitted through the fragment's view model, bypassing any input on
        // the screen.
        ViewModelProvider(pinScreen)[PinVerificationViewModel::class.java].apply {
            setPin(code!!)
            submitPin()
        }

        // awaitValue waits for a non-null value; takeIf turns false into null, so the wait lasts
        // until the activity is finishing.
        awaitValue("the change to end") { activity.isFinishing.takeIf { it } }
        // RESULT_OK is the signal the change screen leaves for its caller once the new number is
        // verified.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.pause().stop().destroy()
        // the code screen's SMS receiver is let go while this test's context still holds it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theCodeInTheSmsVerifiesTheNewNumberWhenANumberComesBeforeIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val controller = codeScreenForTheNewNumber()
        val activity = controller.get()
        // The code is read before the broadcast because the SMS text has to carry it.
        val code = app.backend.lastOneTimePassword(newNumber)!!

        // the SMS as the retriever hands it on: "6" comes before the code
        context.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your 6-digit code: $code"),
            SmsRetriever.SEND_PERMISSION,
        )

        // Finishing here shows that the code was taken from the message even though the digit 6
        // comes before it.
        awaitValue("the change to end") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A signed-in user asks for a change to [newNumber] on the phone number screen; the code screen shows. */
    private fun codeScreenForTheNewNumber(): ActivityController<LoginActivity> {
        // The user is signed in with the old number before the activity is built, so the change
        // starts from a signed-in session.
        PhoneLogin.signIn(app.backend, "+41791110000")
        val intent = LoginActivity.createIntent(ApplicationProvider.getApplicationContext(), "+41791110000")
        // setup() takes the activity through create, start and resume, so its first fragment can
        // show while awaitValue polls.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val activity = controller.get()

        val numberScreen = awaitValue("the phone number screen") { activity.shownFragment() as? DalteRioVerificationFragment }
        ViewModelProvider(numberScreen)[DalteRioViewModel::class.java].apply {
            updatePhoneNumber(newNumber)
            // The code is requested only after the state holds the new number, so the backend
            // sends it to that number and not to the old one.
            awaitValue("the new number") { uiState.value.phoneNumber.takeIf { it == newNumber } }
            resendVerificationCode()
        }
        // Returns only once the PIN fragment is shown, which both tests rely on before they look
        // up or use the code.
        awaitValue("the code screen") { activity.shownFragment() as? DalteRioPinVerificationFragment }
        return controller
    }
}
