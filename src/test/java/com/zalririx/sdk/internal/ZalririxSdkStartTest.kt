/*
 * Checks the SDK's process-wide lifecycle: build() registers the instance that getInstance() and
 * later builds return, a new SDK starts signed out, the device id outlives dropping and rebuilding
 * the SDK, and the factory refuses an Activity as its context.
 */
package com.zalririx.sdk.internal

import android.app.Application
import android.app.Activity
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZalririxSdkStartTest : SdkOnDevice() {
    @Test
    fun theBuiltSdkIsTheProcessInstanceAndStartsSignedOut() {
        val sdk = build()

        assertSame(sdk, ZalririxSdk.getInstance())
        // A second build while the SDK is still held returns the same object rather than a new
        // one.
        assertSame(sdk, build())
        assertTrue(sdk.getCurrentAuthState() is AuthState.Unauthorized)
    }

    @Test
    fun theDeviceIdSurvivesARebuildOfTheSdk() {
        val deviceId = build().getDeviceId()

        // The same two calls as SdkOnDevice's teardown drop the SDK, so the next build makes a new
        // instance and the id must outlive the dropped one.
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()

        assertTrue(deviceId.isNotBlank())
        assertEquals(deviceId, build().getDeviceId())
    }

    @Test
    fun anActivityIsRefusedAsTheSdkContext() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        assertThrows(IllegalArgumentException::class.java) {
            // The factory is called directly here, without the builder, and throws for an Activity
            // context.
            ZalririxSdkFactory.getOrCreate(activity)
        }
    }
}
