/*
 * Checks that the package-replaced broadcast starts no SDK in a process where none was built.
 * Clearing the component holder and the factory first removes any SDK an earlier test class left
 * behind. Idling the main looper lets the broadcast's receivers run before the instance is checked
 * for null.
 */
package com.zalririx.sdk.internal.services.tracking

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutoStartReceiverTest {

    @Test
    fun anUpdateOfAnAppWhoseSdkNeverRanStartsNoSdk() {
        // no SDK of an earlier test class stands for this process's
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
        val context: Context = ApplicationProvider.getApplicationContext()

        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(ZalririxSdk.getInstance())
    }
}
