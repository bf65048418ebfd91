package com.zalririx.android

import backend.BackendStandIn
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder

/**
 * The application's component against a backend stand-in of the test class (the app's API and the
 * token service both): its SDK keeps its preferences under the device key store, and an SDK that
 * another test class built (for another backend) is dropped, so that the application builds its own.
 */
object AppOnBackend {
    fun start(backend: BackendStandIn) {
        InMemoryAndroidKeyStore.install()
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
        val url = backend.start()
        System.setProperty("zalririx.apiBaseUrl", url)
        System.setProperty("zalririx.stsUrl", url)
    }

    fun stop(backend: BackendStandIn) {
        System.clearProperty("zalririx.apiBaseUrl")
        System.clearProperty("zalririx.stsUrl")
        backend.stop()
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }
}
