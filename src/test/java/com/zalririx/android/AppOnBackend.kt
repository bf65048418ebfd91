package com.zalririx.android

import backend.BackendStandIn
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.Dispatchers

/**
 * The application's component against a backend stand-in of the test class (the app's API and the
 * token service both): its SDK keeps its preferences under the device key store, and an SDK that
 * another test class built (for another backend) is dropped, so that the application builds its own.
 */
object AppOnBackend {
    /** Before the application starts (a @BeforeClass). */
    fun start(backend: BackendStandIn) {
        InMemoryAndroidKeyStore.install()
        restartComposeUiDispatcher()
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
        val url = backend.start()
        System.setProperty("zalririx.apiBaseUrl", url)
        // the app signs in at the STS, which the backend stand-in serves too
        System.setProperty("zalririx.stsUrl", url)
    }

    /** Before an application that reaches no backend starts (a @BeforeClass): the device key store, no SDK of another test class. */
    fun startOffline() {
        InMemoryAndroidKeyStore.install()
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    fun stop(backend: BackendStandIn) {
        // the app's work ends too: a telemetry flush that WorkManager started after the reset below built the SDK's
        // component on this class's application (its sign-in held), and the next test class's SDK took that component up
        WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get()
        // the app's coroutines end first: a phone login's SDK teardown builds the next SDK on a worker, which, done after the
        // reset below, would stand in for the next test class's SDK (another context, another name)
        val scheduler = Dispatchers.Default.javaClass.superclass.getDeclaredField("coroutineScheduler").apply { isAccessible = true }.get(Dispatchers.Default)
        val deadline = System.currentTimeMillis() + 10_000
        while (Regex("(CPU|blocking|queue size) = [1-9]").containsMatchIn(scheduler.toString()) && System.currentTimeMillis() < deadline) Thread.sleep(10)
        System.clearProperty("zalririx.apiBaseUrl")
        System.clearProperty("zalririx.stsUrl")
        backend.stop()
        // the tracking service installed the SDK's crash handler (it ends the process) JVM-wide; no later test runs under it
        Thread.setDefaultUncaughtExceptionHandler(null)
        restartComposeUiDispatcher()
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    /** Signs the application's SDK in with [token] at the STS (the backend stand-in too), as the app's logins do. */
    fun signIn(token: SubjectToken) {
        val sdk = ZalririxSdkFactory.getInstance ?: error("the application built no SDK")
        var failure: OpenIdConnectAuthError? = null
        var done = false
        (sdk.getCurrentAuthState() as AuthState.Unauthorized).unauthorizedContext.authenticateWithOpenIdConnect(
            token,
            object : TokenValidationListener {
                override fun onValidating(subjectToken: SubjectToken) {}
                override fun onSuccess(expirationTime: TokenExpiry) { done = true }
                override fun onFailure(error: OpenIdConnectAuthError) { failure = error; done = true }
            },
        )
        ScreensOnBackend.waitFor { done }
        check(failure == null) { "sign-in failed: $failure" }
        ScreensOnBackend.waitFor { sdk.getCurrentAuthState() is AuthState.Authorized }
    }
}
