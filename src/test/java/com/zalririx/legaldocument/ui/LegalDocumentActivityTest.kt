/*
 * Opens the legal document screen for the active terms and checks that its web view loads the
 * backend's page for them. The title shows first. The test then polls until some web view's last
 * loaded URL equals the expected page, and finally fetches that page itself to confirm it carries
 * the terms' heading.
 */
package com.zalririx.legaldocument.ui

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The legal document job: the terms in force, as the backend's info names them, open in the screen's web view (the backend serves their page). */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentActivityTest : WithScreensOnBackend() {

    @Test
    fun showsTheTermsInForce() {
        app.signIn()
        val screen = ShownScreen.start<LegalDocumentActivity>(
            LegalDocumentActivity.createIntent(ApplicationProvider.getApplicationContext(), LegalDocumentType.GTC, LegalDocumentCategory.ACTIVE),
        )
        screen.waitForText("Terms and conditions")
        // The page path is appended to baseUrl with no separator, so baseUrl has to end in a slash
        // for this URL to match.
        val page = app.backend.baseUrl + "legal/gtc-3.html"
        ScreensOnBackend.waitFor { screen.views().filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == page } }
        assertTrue(URL(page).readText().contains("<h1>General terms and conditions</h1>"))
        screen.close()
    }
}
