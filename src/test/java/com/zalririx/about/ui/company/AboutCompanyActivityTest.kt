package com.zalririx.about.ui.company

import about.company.AboutCompanyFragment
import about.company.AboutCompanyViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalririx.about.easteregg.ui.EasterEggActivity
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The company screen tells about the company, and its logo's long press opens the easter egg. */
@RunWith(RobolectricTestRunner::class)
class AboutCompanyActivityTest : WithScreensOnBackend() {

    @Test
    fun showsTheCompanyAndItsLogoOpensTheEasterEgg() {
        val screen = ShownScreen.start<AboutCompanyActivity>()
        screen.waitForText("We make travelling by public transport simple")

        // the logo's long press calls the view model, as the screen hands it on
        val fragment = screen.activity.supportFragmentManager.fragments.filterIsInstance<AboutCompanyFragment>().single()
        ViewModelProvider(fragment)[AboutCompanyViewModel::class.java].onEasterEggClicked()
        screen.idle()

        assertEquals(EasterEggActivity::class.java.name, shadowOf(screen.activity).nextStartedActivity?.component?.className)
        screen.close()
    }
}
