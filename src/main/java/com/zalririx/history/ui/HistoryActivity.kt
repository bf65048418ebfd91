/*
 * Hosts the history navigation graph in a navigation base activity. It passes the nav controller
 * and an app-bar configuration to a setup call. The companion picks the history section to open
 * from launch arguments.
 */
package com.zalririx.history.ui

import android.os.Bundle
import androidx.navigation.ui.b_2
import com.zalririx.history.R

internal class HistoryActivity : BaseNavigationActivity() {

    /**
     * getNavGraphId returns this value, so the base activity always receives the history graph.
     */
    private val navGraphId = R.navigation.history_nav

    override fun getNavGraphId() = navGraphId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.r(true)
        supportActionBar?.x(true)

        // Leaves the screen when there is no destination to navigate up to
        val appBarConfiguration = b_2.a_2()
            .b {
                finish()
                true
            }
            .a()

        e6.b_2.a(this, getNavController(), appBarConfiguration)
    }

    companion object {
        /**
         * Credit is chosen only when the flag is explicitly true. A null bundle, a missing key or
         * false all give Journey, because getBoolean returns false for absent keys.
         */
        fun historySectionFor(bundle: Bundle?): HistorySection {
            val startFromCreditSectionKey = bundle?.getBoolean("start_from_credit_history_section_key")
            return if (startFromCreditSectionKey == true) {
                HistorySection.Credit
            } else {
                HistorySection.Journey
            }
        }
    }
}
