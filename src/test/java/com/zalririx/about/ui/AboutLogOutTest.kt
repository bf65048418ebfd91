package com.zalririx.about.ui

import android.app.AlertDialog
import android.content.Intent
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.signup.StartupActivity
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.ZalririxSdkFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The log-out: a signed-in user confirms it on About, over the main screen; the SDK is signed out and the start opens, once. */
@RunWith(RobolectricTestRunner::class)
class AboutLogOutTest : WithScreensOnBackend() {

    @Test
    fun loggingOutSignsOutAndOpensTheStartOnce() {
        app.signIn()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val main = ShownScreen.start<MainActivity>()
        // About opens over the main screen, which a phone stops beneath it
        main.controller.pause().stop()
        val about = ShownScreen.start<AboutActivity>()
        about.waitForText("Log out")
        about.tap("Log out")
        about.idle()
        val started = mutableListOf<Intent>()
        fun startedNow() = generateSequence { shadowOf(about.activity).nextStartedActivity }.toList().also { started += it }
        // what the main screen and About started before the log-out
        startedNow()
        started.clear()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        ScreensOnBackend.waitFor { startedNow().any { it.component?.className == StartupActivity::class.java.name } }
        assertTrue(ZalririxSdkFactory.getInstance?.getCurrentAuthState() !is AuthState.Authorized)
        // the start clears the task: About and the main screen end from where they stand
        about.close()
        main.controller.destroy()
        about.idle()
        startedNow()
        assertEquals(listOf(StartupActivity::class.java.name), started.map { it.component?.className })
        assertTrue(started.single().flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
