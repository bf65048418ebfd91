package com.zalririx.sdk.internal.services

import org.junit.After
import org.junit.Before

/** Tests of an SDK service: before each test the SDK is built against the backend stand-in and signed in by SMS ([SdkOnBackend]); after it, let go. */
abstract class SignedInSdk {
    internal val fixture = SdkOnBackend()

    @Before
    fun startSignedIn() {
        fixture.start()
        fixture.signIn()
    }

    @After
    fun stopTheSdk() = fixture.stop()
}
