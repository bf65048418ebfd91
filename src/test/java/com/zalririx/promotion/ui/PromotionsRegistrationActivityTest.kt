package com.zalririx.promotion.ui

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView
import java.net.URL

/**
 * Registering a promotion code whose campaign has conditions: the details show the conditions, and
 * once the user accepts them the backend joins the user to the campaign.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PromotionsRegistrationActivityTest.LoadingWebView::class])
class PromotionsRegistrationActivityTest : WithScreensOnBackend() {

    @Test
    fun acceptingTheConditionsJoinsTheCampaign() {
        val userId = app.signIn("+41791240000")
        // the code's entry awaits the confirmation that the backend asked for (as its join step leaves it)
        synchronized(app.backend.store) { app.backend.store.promoConfirmations["CT-spring"] = userId to "C-SPRING-BE" }
        val entry = PromoCodeEntry(
            "SPRING5",
            PromoCodeEntry.Confirm.ConfirmHtml("CT-spring", URL("https://backend.example/campaigns/spring"), PromoCodeEntry.ConfirmButtonType.ACCEPT, true),
            emptyArray(),
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), PromotionsRegistrationActivity::class.java)
            .putExtra("promoCodeEntry", entry).putExtra("from_registration", true)
        // frames come as the test advances the clock: the spinner turns until the page has loaded
        ShadowChoreographer.setPaused(true)
        val screen = ShownScreen.start<PromotionsRegistrationActivity>(intent)

        screen.waitForText("I accept the terms and conditions")

        switchOf(screen).config[SemanticsActions.OnClick].action?.invoke()
        ScreensOnBackend.waitFor { switchOf(screen).config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        screen.tap("Accept")
        runCatching { ScreensOnBackend.waitFor { "C-SPRING-BE" in synchronized(app.backend.store) { app.backend.store.participations[userId].orEmpty() } } }
            .onFailure { throw AssertionError("not joined; the screen shows ${screen.texts()}") }
        screen.close()
    }

    @Test
    fun backLeavesTheConditionsUnaccepted() {
        val entry = PromoCodeEntry(
            "SPRING5",
            PromoCodeEntry.Confirm.ConfirmHtml("CT-back", URL("https://backend.example/campaigns/spring"), PromoCodeEntry.ConfirmButtonType.ACCEPT, true),
            emptyArray(),
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), PromotionsRegistrationActivity::class.java)
            .putExtra("promoCodeEntry", entry).putExtra("from_registration", true)
        ShadowChoreographer.setPaused(true)
        val screen = ShownScreen.start<PromotionsRegistrationActivity>(intent)
        // the screen stands alone (no navigation graph): back ends it, and the registration hears that nothing was accepted
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idle()
        assertTrue(screen.activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.activity).resultCode)
        screen.close()
    }

    private fun switchOf(screen: ShownScreen<*>): SemanticsNode {
        fun walk(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::walk)
        return screen.views().filterIsInstance<ViewRootForTest>()
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "termsSwitch" }
    }

    /** The device's web view: a page that it is asked for finishes loading (Robolectric's loads none). */
    @Implements(WebView::class)
    class LoadingWebView : ShadowWebView() {
        @RealObject
        lateinit var view: WebView

        /** Robolectric's loadUrl(url) comes here too, with no headers. */
        @Implementation
        override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
            super.loadUrl(url, additionalHttpHeaders)
            webViewClient?.onPageFinished(view, url)
        }
    }
}
