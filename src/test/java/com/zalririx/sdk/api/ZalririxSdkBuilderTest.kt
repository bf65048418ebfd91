/*
 * Checks that build() on a zalririxSdkBuilder throws IllegalStateException with a message naming
 * the missing value when the app domain or the app name was never set.
 */
package com.zalririx.sdk.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZalririxSdkBuilderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * install() adds the provider only when none of that name is registered yet, so calling it
     * before every test adds nothing after the first time.
     */
    @Before
    fun setUp() = InMemoryAndroidKeyStore.install()

    @Test
    fun buildNamesTheFirstMissingValueDomainBeforeName() {
        val noDomain = zalririxSdkBuilder(context) { appName(AppName.of("app")) }
        // assertThrows returns the thrown exception, so its message can be compared word for word.
        assertEquals("Missing App Domain", assertThrows(IllegalStateException::class.java) { noDomain.build() }.message)

        val noName = zalririxSdkBuilder(context) { appDomain(AppDomain.of("domain")) }
        assertEquals("Missing App Name", assertThrows(IllegalStateException::class.java) { noName.build() }.message)
    }
}
