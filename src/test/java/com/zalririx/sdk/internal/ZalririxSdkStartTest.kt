package com.zalririx.sdk.internal

import android.app.Application
import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZalririxSdkStartTest {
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

    private fun build(): ZalririxSdk = zalririxSdkBuilder(context) {
        appDomain(AppDomain.of("test"))
        appName(AppName.of("Test"))
        apiBaseUrl(ApiBaseUrl(URL("http://127.0.0.1:9/")))
    }.build()

    @Test
    fun theBuiltSdkIsTheProcessInstanceAndStartsSignedOut() {
        val sdk = build()

        assertSame(sdk, ZalririxSdk.getInstance())
        assertSame(sdk, build())
        assertTrue(sdk.getCurrentAuthState() is AuthState.Unauthorized)
    }

    @Test
    fun theDeviceIdSurvivesARebuildOfTheSdk() {
        val deviceId = build().getDeviceId()

        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()

        assertTrue(deviceId.isNotBlank())
        assertEquals(deviceId, build().getDeviceId())
    }

    @Test
    fun anActivityIsRefusedAsTheSdkContext() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        assertThrows(IllegalArgumentException::class.java) {
            ZalririxSdkFactory.getOrCreate(activity)
        }
    }
}
