package com.zalririx.sdk.internal.services

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import backend.BackendStandIn
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Test fixture: the SDK built against the backend stand-in, signed in by SMS. */
internal class SdkOnBackend {
    val context: Context = ApplicationProvider.getApplicationContext()
    val backend = BackendStandIn()
    lateinit var sdk: ZalririxSdk

    fun start(): ZalririxSdk {
        val url = backend.start()
        InMemoryAndroidKeyStore.install()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        sdk = zalririxSdkBuilder(context) {
            appDomain(AppDomain.of("test"))
            appName(AppName.of("Test"))
            apiBaseUrl(ApiBaseUrl(URL(url)))
        }.build()
        return sdk
    }

    /** Signs in with the code the backend sent to [phone]; returns the session's state. */
    fun signIn(phone: String = "+41791234567"): AuthState {
        var failure: AuthenticationError? = null
        var awaiting = false
        val unauthorized = sdk.getCurrentAuthState() as AuthState.Unauthorized
        val authenticator = unauthorized.unauthorizedContext.getSmsAuthenticator(
            object : SmsAuthenticator.PhoneNumber { override fun value() = phone },
            Language.of("en"),
            object : SmsAuthenticator.Listener {
                override fun onRequesting(phoneNumber: SmsAuthenticator.PhoneNumber) {}
                override fun onAwaitingCode(retry: Boolean) { awaiting = true }
                override fun onValidatingCode(smsCode: SmsAuthenticator.SmsCode) {}
                override fun onSuccess() {}
                override fun onFailure(error: AuthenticationError) { failure = error }
            },
        )
        waitUntil { awaiting || failure != null }
        val code = backend.lastOneTimePassword(phone)!!
        authenticator.sendAuthRequest(object : SmsAuthenticator.SmsCode { override fun value() = code })
        waitUntil { sdk.getCurrentAuthState() is AuthState.Authorized || failure != null }
        return sdk.getCurrentAuthState()
    }

    fun stop() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
        backend.stop()
    }
}

/** Runs the main looper until [done] holds (HTTP callbacks arrive there), failing after 10 s. */
internal fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
