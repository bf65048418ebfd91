/*
 * Starts the legal document update screen with one pending document passed as an extra, and checks
 * that accepting it records that version on the backend user. For the terms, Accept stays disabled
 * until the switch is flipped; for the privacy policy alone, no switch shows and Accept is enabled
 * at once. Each test waits for the activity to finish, then reads the user's acknowledged map
 * while holding the store's lock. After each test the SDK component and factory are cleared so the
 * next test starts signed out.
 */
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
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legal document update job: the user agrees to the new terms, the backend records them, the screen closes. */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentUpdateActivityTest : WithScreensOnBackend() {

    /** Each test's application builds its own SDK, signed out (the SDK's instance is static). */
    @After
    fun dropTheSdk() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    @Test
    fun agreedTermsAreAcknowledged() {
        // signIn returns the user's id, which is used later to look up that user's
        // acknowledgements.
        val userId = app.signIn()
        // Version 3 is what the acknowledged map must hold after Accept; this test never checks
        // the URL or the date.
        val pending = LegalDocumentUi(LegalDocumentType.GTC, "3", "https://backend.example/legal/gtc-3.html", "2024-01-01")
        val screen = ShownScreen.start<LegalDocumentUpdateActivity>(
            Intent(ApplicationProvider.getApplicationContext(), LegalDocumentUpdateActivity::class.java)
                .putExtra("pendingDocuments", arrayOf(pending)),
        )
        // the user has not agreed yet: Accept is off
        check(!screen.views().filter { it is Button && it !is CompoundButton }.single().isEnabled) { "Accept is on before the user agreed" }
        // Flipping the switch is the user's agreement; the idle that follows lets Accept's enabled
        // state update before it is clicked.
        screen.views().filterIsInstance<SwitchCompat>().single().performClick()
        screen.idle()
        // Accept is found as the only Button that is not a CompoundButton, because SwitchCompat is
        // itself a Button subclass and would otherwise match.
        screen.views().filter { it is Button && it !is CompoundButton }.single().performClick()
        ScreensOnBackend.waitFor { screen.activity.isFinishing }
        // The store is read while holding its monitor, so the check sees the backend's write as a
        // whole.
        synchronized(app.backend.store) { check(app.backend.store.users[userId]!!.acknowledged["generalTermsAndConditions"] == "3") }
        screen.close()
    }

    @Test
    fun privacyPolicyAloneIsAcceptedWithoutSwitch() {
        // A different number from the first test gives this test a user of its own.
        val userId = app.signIn("+41791234568")
        val pending = LegalDocumentUi(LegalDocumentType.PP, "5", "https://backend.example/legal/privacy-5.html", "2024-01-01")
        val screen = ShownScreen.start<LegalDocumentUpdateActivity>(
            Intent(ApplicationProvider.getApplicationContext(), LegalDocumentUpdateActivity::class.java)
                .putExtra("pendingDocuments", arrayOf(pending)),
        )
        // no terms: no switch shows, so Accept is on
        check(screen.views().none { it is SwitchCompat }) { "a switch shows for the privacy policy alone" }
        val accept = screen.views().filter { it is Button && it !is CompoundButton }.single()
        check(accept.isEnabled) { "Accept is off and no switch shows to turn it on" }
        accept.performClick()
        ScreensOnBackend.waitFor { screen.activity.isFinishing }
        // The privacy policy is acknowledged under its own key, here with version 5.
        synchronized(app.backend.store) { check(app.backend.store.users[userId]!!.acknowledged["privacyPolicy"] == "5") }
        screen.close()
    }
}
