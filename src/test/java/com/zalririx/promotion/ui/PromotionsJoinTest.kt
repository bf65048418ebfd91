package com.zalririx.promotion.ui

import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import android.widget.TextView
import com.zalririx.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promotions job: the user's campaigns under "Active promotions", also after the code screen. */
@RunWith(RobolectricTestRunner::class)
class PromotionsJoinTest : WithScreensOnBackend() {

    @Test
    fun theJoinedCampaignStaysListedAfterTheCodeScreen() {
        app.user("+41791270000") { originalCommunity = "CH-BE" }
        val userId = app.signIn("+41791270000")
        synchronized(app.backend.store) { app.backend.store.participations.getOrPut(userId) { mutableListOf() } += "C-WELCOME-ZH" }
        val screen = ShownScreen.start<PromotionsActivity>()
        screen.waitForText("Welcome to Zürich")
        // the campaign's name is the row's title, at its start (not at its end, where an action goes)
        val title = screen.views().filterIsInstance<TextView>().first { it.text.toString() == "Welcome to Zürich" }
        assertEquals(R.id.itemLabelSubtitleActionLabel, title.id)
        screen.tap("Join new promotion")
        screen.waitForText("Enter your promo code")
        // back to the list, which loads the campaigns again
        screen.activity.onBackPressedDispatcher.onBackPressed()
        ScreensOnBackend.waitFor { "Enter your promo code" !in screen.texts() }
        screen.waitForText("Welcome to Zürich")
        assertFalse(screen.activity.isFinishing)
        screen.close()
    }
}
