package com.zalririx.legaldocument.ui

import android.content.Intent
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.model.LegalDocumentUi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legal document update job: the user agrees to the new terms, the backend records them, the screen closes. */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentUpdateActivityTest : WithScreensOnBackend() {

    @Test
    fun agreedTermsAreAcknowledged() {
        val userId = app.signIn()
        val pending = LegalDocumentUi(LegalDocumentType.GTC, "3", "https://backend.example/legal/gtc-3.html", "2024-01-01")
        val screen = ShownScreen.start<LegalDocumentUpdateActivity>(
            Intent(ApplicationProvider.getApplicationContext(), LegalDocumentUpdateActivity::class.java)
                .putExtra("pendingDocuments", arrayOf(pending)),
        )
        // the user has not agreed yet: Accept is off
        check(!screen.views().filter { it is Button && it !is CompoundButton }.single().isEnabled) { "Accept is on before the user agreed" }
        screen.views().filterIsInstance<SwitchCompat>().single().performClick()
        screen.idle()
        screen.views().filter { it is Button && it !is CompoundButton }.single().performClick()
        ScreensOnBackend.waitFor { screen.activity.isFinishing }
        synchronized(app.backend.store) { check(app.backend.store.users[userId]!!.acknowledged["generalTermsAndConditions"] == "3") }
        screen.close()
    }
}
