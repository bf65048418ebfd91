package com.zalririx.appfeed.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app feed job: the user's messages, as the backend keeps them, listed in the feed. */
@RunWith(RobolectricTestRunner::class)
class AppFeedActivityTest : WithScreensOnBackend() {

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun listsTheUsersMessages() {
        val userId = app.signIn()
        app.backend.postFeedItem(userId, "Track works in Bern", "Trains run every 30 minutes.")
        val screen = ShownScreen.start<AppFeedActivity>()
        // Compose measures what changed (the list's rows among it) before it draws a frame;
        // Robolectric draws none, so the test lays the screen out as each frame would
        ScreensOnBackend.waitFor {
            screen.views().filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            screen.texts().any { "Track works in Bern" in it }
        }
        screen.close()
    }
}
