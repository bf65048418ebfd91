package com.zalririx.jalteto.ui

import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The region selection job: the communities that the backend serves, to pick the user's region. */
@RunWith(RobolectricTestRunner::class)
class JalteToActivityTest : WithScreensOnBackend() {

    @Test
    fun listsTheCommunities() {
        app.signIn()
        val screen = ShownScreen.start<JalteToActivity>()
        screen.waitForText("Copenhagen")
        screen.close()
    }
}
