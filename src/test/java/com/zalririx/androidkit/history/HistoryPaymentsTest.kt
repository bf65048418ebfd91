package com.zalririx.androidkit.history

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** History's Payments tab: after a journey, its transaction's row shows the amount that the backend charges. */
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
        val amount = "%.2f".format(price / 10000.0)
        fun rowAmount() = history.views().filterIsInstance<TextView>().firstOrNull { it.id == R.id.transactionItemPrice && it.isShown }?.text
        runCatching { ScreensOnBackend.waitFor { rowAmount()?.contains(amount) == true } }
            .onFailure { throw AssertionError("the transaction's row shows no $amount: ${history.texts()}", it) }
        history.close()
        main.close()
    }
}
