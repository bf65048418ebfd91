package com.zalririx.promotion.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The promotions job starts on the list of the user's promotions, with the button to join one. */
@RunWith(RobolectricTestRunner::class)
class PromotionsActivityTest {

    companion object {
        /** The SDK the application's component builds keeps its preferences under the device key store. */
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = InMemoryAndroidKeyStore.install()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun opensOnThePromotionListWithItsJoinButton() {
        val controller = Robolectric.buildActivity(PromotionsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = controller.get()
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Join new promotion" in shown)
        assertTrue(shown.toString(), activity.toolbar.title == activity.getString(com.zalririx.promotion.R.string.MenuItemPromotionsKey))
        controller.pause().stop().destroy()
    }
}
