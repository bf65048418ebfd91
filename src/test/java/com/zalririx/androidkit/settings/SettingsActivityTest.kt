package com.zalririx.androidkit.settings

import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account settings show the details of the user who signed in. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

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
    fun showsTheSignedInUsersPhoneNumber() {
        app.signIn("+41798765432")
        val screen = ShownScreen.start<SettingsActivity>()
        runCatching { ScreensOnBackend.waitFor { screen.texts().any { text -> text.filter { it.isDigit() } == "41798765432" } } }
            .onFailure { throw AssertionError("the phone number is not shown; the screen shows ${screen.texts()}") }
        screen.close()
    }
}
