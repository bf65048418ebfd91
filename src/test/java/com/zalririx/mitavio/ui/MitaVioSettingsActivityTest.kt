package com.zalririx.mitavio.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.mitavio.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The MitaVio settings job: a tap on the setting's row switches it on in the user's preferences at the backend. */
@RunWith(RobolectricTestRunner::class)
class MitaVioSettingsActivityTest : WithScreensOnBackend() {

    @Test
    fun tappingTheRowSwitchesMitaVioOn() {
        val userId = app.signIn()
        // the screen's loading circle animates for as long as it shows: frames come only as the clock goes on
        ShadowChoreographer.setPaused(true)
        val screen = ShownScreen.start<MitaVioSettingsActivity>()
        val switch = screen.activity.findViewById<SwitchCompat>(R.id.mitaVioSwitch)!!
        (switch.parent as View).performClick()
        ScreensOnBackend.waitFor {
            switch.isChecked && synchronized(app.backend.store) { app.backend.store.users[userId]!!.preferences["mitaVio"] == true }
        }
        screen.close()
    }
}
