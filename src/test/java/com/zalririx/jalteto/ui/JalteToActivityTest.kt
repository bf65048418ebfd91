package com.zalririx.jalteto.ui

import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The region selection job: the communities that the backend serves, to pick the user's region. */
@RunWith(RobolectricTestRunner::class)
class JalteToActivityTest {

    companion object {
        private val app = ScreensOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = app.start()

        @JvmStatic
        @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun listsTheCommunities() {
        app.signIn()
        val screen = ShownScreen.start<JalteToActivity>()
        screen.waitForText("Copenhagen")
        screen.close()
    }
}
