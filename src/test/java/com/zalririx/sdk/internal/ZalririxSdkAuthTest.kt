package com.zalririx.sdk.internal

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZalririxSdkAuthTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        InMemoryAndroidKeyStore.install()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    private fun build(token: String?): ZalririxSdk = zalririxSdkBuilder(context) {
        appDomain(AppDomain.of("test"))
        appName(AppName.of("Test"))
        apiBaseUrl(ApiBaseUrl(URL("http://127.0.0.1:9/")))
        authorizationStyle(RotatingAuthorizationStyle(TokenAndHeaders(token = token)))
    }.build()

    @Test
    fun aRotatingTokenSignsTheUserInAndLogoutSignsOut() {
        val sdk = build("token-1")
        val states = LinkedBlockingQueue<AuthState>()
        sdk.registerAuthListener { states.put(it) }

        assertTrue(states.poll(5, TimeUnit.SECONDS) is AuthState.Authorized)
        assertTrue(sdk.getCurrentAuthState() is AuthState.Authorized)

        sdk.logout()

        assertTrue(states.poll(5, TimeUnit.SECONDS) is AuthState.Unauthorized)
        assertTrue(sdk.getCurrentAuthState() is AuthState.Unauthorized)
    }

    @Test
    fun aListenerHearsOfAStateOnlyWhenItChanges() {
        val sdk = build(null)
        val states = LinkedBlockingQueue<AuthState>()
        sdk.registerAuthListener { states.put(it) }
        assertTrue(states.poll(5, TimeUnit.SECONDS) is AuthState.Unauthorized)

        // A second sign-out while signed out is not reported again.
        sdk.logout()

        assertEquals(null, states.poll(500, TimeUnit.MILLISECONDS))
    }
}
