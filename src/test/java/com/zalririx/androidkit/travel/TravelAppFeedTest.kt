/*
 * Tests the travel tab's app-feed toolbar item under Robolectric. It turns the feed flag on
 * through the remote-config defaults, signs in, and puts one feed item in the in-memory backend
 * store. It then starts MainActivity and waits until the item is visible and labelled as having
 * unread messages. Finally it invokes the item and expects an AppFeedActivity start. The flag must
 * be set before MainActivity is built, and the companion resets it after the class.
 */
package com.zalririx.androidkit.travel

import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.appfeed.ui.AppFeedActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app feed from the travel tab: its entry tells of unread messages and opens the feed. */
@RunWith(RobolectricTestRunner::class)
class TravelAppFeedTest : WithTravellerOnBackend() {

    companion object {
        @JvmStatic
        @AfterClass
        fun feedOff() {
            // the remote configuration outlives the test class: the feed is off again for the others
            FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(mapOf("appFeedEnabled" to "")); activate() }
        }
    }

    @Test
    fun theTravelTabsFeedEntryTellsOfUnreadMessagesAndOpensTheFeed() {
        // the feed is on for this traveller (its remote flag), and a message waits unread
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(mapOf("appFeedEnabled" to """{"is_enabled":true}""")); activate() }
        traveller.signedInWithACard()
        // The store is changed under its own lock, as the other tests' store edits are.
        synchronized(traveller.backend.store) {
            val store = traveller.backend.store
            // first() fails the test if no user has the idp id "traveller-1".
            store.addFeedItem(store.users.values.first { it.extIds["idp"] == "traveller-1" }.id, "Welcome", "Travel with a slide.")
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the start-up work MainActivity posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = main.get().findViewById<Toolbar>(R.id.main_toolbar)!!.menu
        val unread = main.get().getString(R.string.UserFeedIconHasUnreadItems)
        // The item may be missing at first, so the == true treats a null item as not ready; on
        // timeout the item's current description goes into the failure.
        runCatching { ScreensOnBackend.waitFor { menu.findItem(R.id.toAppFeed)?.let { it.isVisible && it.contentDescription == unread } == true } }
            .onFailure { throw AssertionError("no feed entry with unread messages: ${menu.findItem(R.id.toAppFeed)?.contentDescription}", it) }

        assertTrue(menu.performIdentifierAction(R.id.toAppFeed, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the recorded activity starts until none are left, stopping at the first one aimed
        // at AppFeedActivity.
        assertTrue(generateSequence { shadowOf(main.get()).nextStartedActivity }.any { it.component?.className == AppFeedActivity::class.java.name })
        main.pause().stop().destroy()
    }
}
