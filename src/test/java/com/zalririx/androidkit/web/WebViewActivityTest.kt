package com.zalririx.androidkit.web

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page of the main menu's information item: the page that the main screen names, under its title. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest : WithScreensOnBackend() {

    @Test
    fun showsTheGivenPageUnderItsTitle() {
        // as the main screen's navigation to the web view (NavigationDirections.webViewDestination) hands them on
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("url", "https://backend.example/lab/motion").putExtra("title", "Information")
        val screen = ShownScreen.start<WebViewActivity>(intent)
        screen.waitForText("Information")
        runCatching {
            ScreensOnBackend.waitFor { webViewIn(screen.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == "https://backend.example/lab/motion" }
        }.onFailure { throw AssertionError("the page is not loaded; the screen shows ${screen.texts()}") }
        screen.close()
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }
}
