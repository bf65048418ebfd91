/*
 * A Robolectric test that closes a journey to Thun for the traveller, reads the amount the
 * in-process backend stored on that journey's transaction, and waits for History's Payments tab to
 * show it in a visible row. Tapping that row opens the transaction's details. Back then returns to
 * the history destination, with the pager on page 1. A second back finishes History. The main
 * screen is started before History and closed after it.
 */
package com.zalririx.androidkit.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * History's Payments tab: after a journey, its transaction's row shows the amount that the backend charges, and opens the
 * payment's details, from which back returns to the tab.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryPaymentsTest : WithTravellerOnBackend() {

    @Test
    fun aJourneysTransactionShowsItsAmount() {
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        val journeyId = traveller.journeyToThunClosed()
        val price = synchronized(traveller.backend.store) {
            traveller.backend.store.run { transactions[journeys[journeyId]!!.transactionId!!]!!.amount }
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val app = ApplicationProvider.getApplicationContext<Context>()

        val main = ShownScreen.start<MainActivity>()
        val history = ShownScreen.start<HistoryActivity>(Intent(app, HistoryActivity::class.java))
        history.tap(app.getString(R.string.HistoryTabPayments))
        // The stored amount is divided by 10000 and formatted to two decimals to match the row's
        // text, e.g. an amount of 42000 becomes "4.20".
        val amount = "%.2f".format(price / 10000.0)
        // Only a price view that is actually shown counts, so a row laid out on a page that is not
        // on screen does not match.
        fun rowAmount() = history.views().filterIsInstance<TextView>().firstOrNull { it.id == R.id.transactionItemPrice && it.isShown }?.text
        runCatching { ScreensOnBackend.waitFor { rowAmount()?.contains(amount) == true } }
            .onFailure { throw AssertionError("the transaction's row shows no $amount: ${history.texts()}", it) }

        // the row opens the payment's details; back shows the Payments page again, with its row (it showed the Journeys page)
        history.tap(rowAmount().toString())
        // The reference-number string with an empty argument, trimmed, leaves only the label's
        // fixed text, which is enough to tell that the details screen is showing.
        history.waitForText(app.getString(R.string.TransactionDetailsReferenceNumber, "").trim())
        history.activity.onBackPressedDispatcher.onBackPressed()
        // Both conditions are needed: the destination can switch back before the Payments row is
        // laid out again.
        ScreensOnBackend.waitFor { history.activity.navController.currentDestination?.id == R.id.historyFragment && rowAmount() != null }
        // Letting the clock run a second more lets the pager settle before its current page is
        // read; page 1 is the Payments tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, history.views().filterIsInstance<ViewPager2>().single().currentItem)
        // one more back leaves History
        history.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(history.activity.isFinishing)
        history.close()
        main.close()
    }
}
