package com.zalririx.androidkit.history

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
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

/** History's Credit tab: a traveller with credit, sent to it, lands on it and sees the credit rows and the total. */
@RunWith(RobolectricTestRunner::class)
class HistoryCreditTest : WithTravellerOnBackend() {

    @Test
    fun theCreditTabShowsTheCredit() {
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        // the traveller's voucher of Bern's campaign (5.00 CHF), as joining the campaign grants it
        synchronized(traveller.backend.store) {
            val store = traveller.backend.store
            store.grantVoucher(store.users.values.first { it.extIds["idp"] == "traveller-1" }, store.seed.campaigns["C-SPRING-BE"]!!)
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val app = ApplicationProvider.getApplicationContext<Context>()

        // History from the main screen (which holds the app's community), sent to its Credit section as Promotions sends a user
        val main = ShownScreen.start<MainActivity>()
        val history = ShownScreen.start<HistoryActivity>(Intent(app, HistoryActivity::class.java).putExtra("start_from_credit_history_section_key", true))
        // the page, the tab and the page that the pager shows whole
        fun shown(): List<Int?> {
            val pager = history.views().filterIsInstance<ViewPager2>().firstOrNull()
            val pages = (pager?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager
            return listOf(pager?.currentItem, history.views().filterIsInstance<TabLayout>().firstOrNull()?.selectedTabPosition, pages?.findFirstCompletelyVisibleItemPosition())
        }
        runCatching { ScreensOnBackend.waitFor { shown() == listOf(2, 2, 2) } }
            .onFailure { throw AssertionError("History did not land on Credit (page, tab, shown: ${shown()}); it shows ${history.texts()}", it) }
        history.waitForText("Spring in Bern")
        history.waitForText("Voucher added")
        val total = history.views().filterIsInstance<TextView>().firstOrNull { it.id == R.id.creditHistoryTotalAmountTitle }
        check(total != null && "5" in total.text) { "no total shown: ${history.texts()}" }
        history.close()
        main.close()
    }
}
