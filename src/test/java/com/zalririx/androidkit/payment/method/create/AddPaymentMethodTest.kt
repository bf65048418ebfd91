package com.zalririx.androidkit.payment.method.create

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.adyen.checkout.dropin.DropIn
import com.google.gson.JsonParser
import com.zalririx.android.AppOnBackend
import com.zalririx.payment.adyen.AdyenDropInService
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.ZalririxSdkFactory
import dropin.DropInRegistration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Adding a payment method: the payment screen asks the backend for the community's payment methods
 * and opens the provider's drop-in with them; the screen waits until the drop-in answers.
 */
@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodTest {

    companion object {
        private val backend = BackendStandIn()

        @JvmStatic
        @BeforeClass
        fun start() = AppOnBackend.start(backend)

        @JvmStatic
        @AfterClass
        fun stop() = AppOnBackend.stop(backend)

        private fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(10)
            }
        }
    }

    /** Signs the application's SDK in as the app's login does: a code from the login API, exchanged at the STS. */
    private fun signIn(phone: String = "+41791234567"): String {
        val sdk = ZalririxSdkFactory.getInstance ?: error("the application built no SDK")
        val url = URL(System.getProperty("zalririx.apiBaseUrl"))
        val otps = URL(url, "v1/login/otps").openConnection() as HttpURLConnection
        otps.requestMethod = "POST"
        otps.doOutput = true
        otps.setRequestProperty("Content-Type", "application/json")
        otps.outputStream.use { it.write("""{"phoneNumber":"$phone"}""".toByteArray()) }
        val template = JsonParser.parseString(otps.inputStream.reader().readText()).asJsonObject["tokenTemplate"].asString
        val token = template.replace("_", backend.lastOneTimePassword(phone)!!)
        var failure: OpenIdConnectAuthError? = null
        var done = false
        (sdk.getCurrentAuthState() as AuthState.Unauthorized).unauthorizedContext.authenticateWithOpenIdConnect(
            SubjectToken(token, SubjectToken.Type.SMS_OTP_TOKEN, IdPHint("zalririx")),
            object : TokenValidationListener {
                override fun onValidating(subjectToken: SubjectToken) {}
                override fun onSuccess(expirationTime: TokenExpiry) { done = true }
                override fun onFailure(error: OpenIdConnectAuthError) { failure = error; done = true }
            },
        )
        waitFor { done }
        check(failure == null) { "sign-in failed: $failure" }
        waitFor { sdk.getCurrentAuthState() is AuthState.Authorized }
        return backend.userIdFor(phone)!!
    }

    @Test
    fun theDropInOpensWithTheBackendsMethodsAndTheScreenWaitsForItsAnswer() {
        val userId = signIn()
        synchronized(backend.store) { backend.store.createProfile(userId, "Private", listOf("private")) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreatePaymentMethodActivity::class.java)
            .putExtra("COMMUNITY_ID_KEY", "CH-ZVV")
        val controller = Robolectric.buildActivity(CreatePaymentMethodActivity::class.java, intent).setup()
        val activity = controller.get()
        val shadow = shadowOf(activity)
        var launch: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor {
            launch = shadow.nextStartedActivityForResult
            launch != null || activity.isFinishing
        }
        assertFalse(shadow.resultIntent?.getStringExtra("RESULT_KEY").toString(), activity.isFinishing)

        // the drop-in offers what the backend offers for the community's card, TWINT and Google Pay
        assertEquals(DropIn.ACTION_START, launch!!.intent.action)
        val dropIn = DropIn.pendingDropIns.last()
        assertEquals(listOf("scheme", "twint", "googlepay"), dropIn.paymentMethodsResponse.paymentMethodTypes)
        assertEquals(AdyenDropInService::class.java, dropIn.dropInService)
        assertEquals(emptyList<Any>(), synchronized(backend.store) { backend.store.profilesOf(userId).flatMap { it.methods } })

        // The shopper finished in the drop-in with a card.
        shadow.receiveResult(launch!!.intent, Activity.RESULT_OK, Intent().putExtra(DropInRegistration.PAYLOAD_KEY, "VISA"))
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("COMPLETED", shadow.resultIntent.getStringExtra("RESULT_KEY"))
        controller.pause().stop().destroy()
    }
}
