package com.zalririx.sdk.internal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.ZalririxSdkBuilder
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import org.junit.After
import org.junit.Before
import java.net.URL

/** Tests of the SDK as an app builds it on the device (the device key store and WorkManager ready), no server reached; the SDK let go before and after each test. */
abstract class SdkOnDevice {
    protected val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun deviceReady() {
        // an SDK that another test class built (the app's, under its own name) must not stand in for this one
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
        InMemoryAndroidKeyStore.install()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun dropTheSdk() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    /** Builds the SDK of a test app (its domain, name and an API base URL that nothing answers), with what [more] sets too. */
    protected fun build(more: ZalririxSdkBuilder.() -> Unit = {}): ZalririxSdk = zalririxSdkBuilder(context) {
        appDomain(AppDomain.of("test"))
        appName(AppName.of("Test"))
        apiBaseUrl(ApiBaseUrl(URL("http://127.0.0.1:9/")))
        more()
    }.build()
}
