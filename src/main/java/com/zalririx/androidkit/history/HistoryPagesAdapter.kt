/*
 * Gives a ViewPager2 a fixed list of page fragments, built up front by createTabs in the order of
 * the section list. It also exposes each page's tab title and initial parameter through
 * HistoryFragment.HistoryFragmentTab.
 */
package com.zalririx.androidkit.history

import androidx.fragment.app.Fragment
import credithistory.CreditHistoryFragment
import invoices.ui.PaymentHistoryFragment
import app.history3.HistoryJourneysFragment
import timber.log.Timber
import androidx.viewpager2.adapter.FragmentStateAdapter

class HistoryPagesAdapter(historyFragment: HistoryFragment, private val pages: List<Fragment>) :
    FragmentStateAdapter(historyFragment) {

    // Out-of-range positions are logged and mapped to the first page
    private fun safePosition(position: Int): Int {
        // Example: with two pages, position 2 is logged and gives 0.
        return if (position > pages.size - 1 || position < 0) {
            Timber.d("Incorrect adapter position: $position requested, pages: ${pages.size}")
            0
        } else position
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance built up front rather than a new one, and the position does not go
        // through safePosition.
        return pages[position]
    }

    fun getTabTitle(position: Int): Int {
        // The cast throws if a page does not implement HistoryFragmentTab.
        return (pages[safePosition(position)] as HistoryFragment.HistoryFragmentTab).title
    }

    fun setTabInitialParam(position: Int, initialParam: String?) {
        (pages[safePosition(position)] as HistoryFragment.HistoryFragmentTab).setInitialParam(initialParam)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    companion object {

        fun createTabs(sections: List<HistorySection>): List<Fragment> = sections.map {
            when (it) {
                HistorySection.Journey -> HistoryJourneysFragment()
                HistorySection.Credit -> CreditHistoryFragment()
                is HistorySection.Transaction -> PaymentHistoryFragment()
            }
        }
    }
}
