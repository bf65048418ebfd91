/*
 * Inflates the top banner with the application context and binds two models to the same instance.
 * A model without actions shows the icon and message and hides the action text and separator.
 * Binding Empty afterwards hides the icon and clears the message, so a bind must undo what the
 * previous model showed.
 */
package com.zalririx.common.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.MessageBannerUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The top banner of the payment profiles and companion screens, bound from its model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorMessageTopBannerTest {

    @Test
    fun aBannerWithoutActionsShowsItsIconAndTextAndHidesTheActionRow() {
        val banner = ErrorMessageTopBanner(ApplicationProvider.getApplicationContext())
        banner.bindModel(
            MessageBannerUiModel.NoActions(DrawableResUiModel(android.R.drawable.ic_delete), StringLabelUiModel("Card expired")),
        )

        val icon = banner.requireViewById<ImageView>(R.id.bannerIcon)
        assertEquals(View.VISIBLE, icon.visibility)
        assertNotNull(icon.drawable)
        // The icon is kept out of accessibility, so only the message is read out.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.importantForAccessibility)
        assertEquals("Card expired", banner.requireViewById<TextView>(R.id.bannerMessage).text.toString())
        // With no actions, both the action text and its separator are GONE and take no space.
        assertEquals(View.GONE, banner.requireViewById<View>(R.id.primaryActionText).visibility)
        assertEquals(View.GONE, banner.requireViewById<View>(R.id.actionSeparator).visibility)

        // Rebinding the same view to Empty must reset what the earlier bind showed.
        banner.bindModel(MessageBannerUiModel.Empty)
        assertEquals(View.GONE, icon.visibility)
        assertEquals("", banner.requireViewById<TextView>(R.id.bannerMessage).text.toString())
    }
}
