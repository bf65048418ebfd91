/*
 * Signs in a French-speaking user on the test backend and opens the easter egg screen. It then
 * checks the URL its WebView loads: a bundled asset page given the kilometre count and language as
 * query parameters.
 */
package com.zalririx.about.easteregg.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The easter egg page opens on the kilometres the user travelled this year, in the user's language. */
@RunWith(RobolectricTestRunner::class)
class EasterEggActivityTest : WithScreensOnBackend() {

    @Test
    fun opensThePageOnTheUsersKilometresAndLanguage() {
        app.user("+41791230000") { language = "fr" }
        app.signIn("+41791230000")
        val screen = ShownScreen.start<EasterEggActivity>()
        // The WebView is found by walking the window's view tree, so the test depends on no view
        // id.
        val page = webViewIn(screen.activity.window.decorView)!!

        // The page may load later, so the main looper runs until the URL names the asset. A
        // timeout reports the screen's texts instead of a bare timeout.
        runCatching { ScreensOnBackend.waitFor { shadowOf(page).lastLoadedUrl.orEmpty().contains("easter_egg") } }
            .onFailure { throw AssertionError("no page loaded; the screen shows ${screen.texts()}") }
        // The user was created with only a language set, so the count is 0.0.
        assertEquals("file:///android_asset/easter_egg.html?km=0.0&lang=fr", shadowOf(page).lastLoadedUrl)
        screen.close()
    }

    /**
     * A depth-first search that returns the first WebView, or null when the tree holds none.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }
}
