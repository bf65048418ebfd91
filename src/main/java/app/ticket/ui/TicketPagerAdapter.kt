/*
 * ViewPager2 adapter that creates one TicketFragment per page, using the page position as the
 * ticket index.
 */
package app.ticket.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TicketPagerAdapter(fragment: TicketPagerFragment, private val ticketCount: Int) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount() = ticketCount

    override fun createFragment(position: Int): Fragment =
        TicketFragment.newInstance(position)
}
