/*
 * Starts the About activity offline and reaches into its navigation host to read the About
 * fragment's view model state: the SDK version strings and whether log-out is enabled. It then
 * navigates to the partners destination. Once the navigation has settled, it checks that the
 * partners fragment has its analytics tracker.
 */
package com.zalririx.about.ui

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.ui.ext.handleNavigation
import com.zalririx.about.R
import com.zalririx.about.ui.partners.PartnersFragment
import com.zalririx.android.AppOnBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The About screen opens on the versions of the tracking and customer care SDKs, with the log-out offered, and leads to the partners. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    /**
     * Runs once before any activity of the class starts, so the application builds its SDK on the
     * in-memory key store without reaching a backend.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = AppOnBackend.startOffline()
    }

    @Test
    fun opensOnTheVersionsWithTheLogOut() {
        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        // Lets posted work, such as the navigation host's first fragment transaction, finish
        // before the fragments are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
        val about = host.childFragmentManager.primaryNavigationFragment as AboutFragment
        // The view model is fetched with the fragment as its owner, so this returns the instance
        // the screen already uses rather than a new one.
        val state = ViewModelProvider(about)[AboutViewModel::class.java].state.value

        assertEquals("AcmeCcSDK/1.0.13", state.zalririxCcSdkVersion)
        assertTrue(state.zalririxSdkVersion.isNotEmpty())
        assertTrue(state.isLogoutEnabled)
        about.findNavController().handleNavigation(AboutNavigation.ToPartners)
        assertEquals(R.id.partnersFragment, about.findNavController().currentDestination?.id)
        // The transaction for the new destination is posted; idling commits it, so the primary
        // navigation fragment becomes PartnersFragment.
        shadowOf(Looper.getMainLooper()).idle()
        // the partners' Contact sends its event first: the fragment is injected when it opens
        assertNotNull((host.childFragmentManager.primaryNavigationFragment as PartnersFragment).analyticsEventTracker)
        // Ends the activity's lifecycle so nothing of it runs on into the next test in the
        // sandbox.
        controller.pause().stop().destroy()
    }
}
