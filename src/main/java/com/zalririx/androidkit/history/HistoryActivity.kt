/*
 * Hosts the history navigation graph and connects the action bar's up button to its NavController,
 * with HistoryActivityHolder called when navigation cannot go up. The companion turns launch
 * extras into the first HistorySection, which HistoryFragment reads from the activity intent on a
 * fresh start.
 */
package com.zalririx.androidkit.history

import android.os.Bundle
import androidx.navigation.ui.AppBarConfiguration
import com.zalririx.androidkit.R
import app.history2.HistoryActivityHolder
import androidx.navigation.ui.NavigationUI

class HistoryActivity : HistoryBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The builder gets no top-level destination IDs, so no destination in the graph counts as
        // top-level.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(HistoryActivityHolder(this))
            .build()
        NavigationUI.setupActionBarWithNavController(
            this, navController, appBarConfiguration
        )
    }

    override fun getNavGraphId(): Int {
        return R.navigation.history_nav
    }

    companion object {

        /**
         * The section that the directions name (initialSection) comes first; else the credit flag, and
         * Journey by default.
         */
        fun sectionFromBundle(startFromBundle: Bundle?): HistorySection {
            startFromBundle?.getParcelable<HistorySection>("initialSection")?.let { return it }
            val startWithCredits = startFromBundle
                ?.getBoolean("start_from_credit_history_section_key")
                ?: false
            // Example: extras holding only the credit flag set to true give Credit, and null
            // extras give Journey.
            return if (startWithCredits) HistorySection.Credit else HistorySection.Journey
        }
    }
}
