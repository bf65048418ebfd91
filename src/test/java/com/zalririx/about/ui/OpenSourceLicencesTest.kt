/*
 * Opens About offline, taps the open-source licences entry and checks which activity the tap
 * starts. It then builds that licences activity from the same intent and reads its list. The list
 * must name two of the app's libraries and must not name JUnit, a test-only library.
 */
package com.zalririx.about.ui

import android.widget.ListView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.zalririx.about.R
import com.zalririx.android.ShownScreen
import com.zalririx.android.AppOnBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About's open-source licences list the libraries that the build names (build/deps.txt), the tests' left out. */
@RunWith(RobolectricTestRunner::class)
class OpenSourceLicencesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = AppOnBackend.startOffline()
    }

    @Test
    fun listTheAppsLibraries() {
        val about = ShownScreen.start<AboutActivity>()
        val title = about.activity.getString(R.string.AboutMenuOpenSourceLicensesTitle)
        about.waitForText(title)
        about.tap(title)
        // Under Robolectric the tap only records the start, so the recorded intent is taken to
        // build the licences screen by hand.
        val started = shadowOf(about.activity).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, started.component?.className)
        // Wrapping the controller in ShownScreen gives the view walk that finds its single
        // ListView.
        val licences = ShownScreen(Robolectric.buildActivity(OssLicensesMenuActivity::class.java, started).setup())
        val adapter = licences.views().filterIsInstance<ListView>().single().adapter
        // Each adapter item is compared as the string it prints as.
        val listed = (0 until adapter.count).map { adapter.getItem(it).toString() }
        // The listed items serve as the assertion's message, so a failure shows what the list
        // held.
        assertTrue(listed.toString(), "com.google.code.gson:gson" in listed && "com.squareup.retrofit2:retrofit" in listed && "junit:junit" !in listed)
        licences.close()
        about.close()
    }
}
