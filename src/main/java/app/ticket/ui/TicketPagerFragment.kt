/*
 * Shows the ticket details held by the activity-scoped TrackingViewModel in a swipeable pager with
 * a dot indicator. onCreateView inflates the binding and sets up the pager from
 * vm.getDetailsCount(). Swiping and the dots are enabled only when there is more than one page,
 * and the host activity is finished when there are none. onResume and onPause report the ticket as
 * opened and closed to the view model.
 */
package app.ticket.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.TicketPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import ticket.viewmodel.TrackingViewModel

class TicketPagerFragment : BaseTicketFragment() {
    /**
     * Scoped to the host activity, so this fragment shares the same instance with anything else
     * that asks the activity for it.
     */
    private val vm: TrackingViewModel by activityViewModels()

    private fun setupViewPager(binding: TicketPagerBinding) {
        val adapter = TicketPagerAdapter(this, vm.getDetailsCount())
        binding.ticketsPager.adapter = adapter

        // The tab callback sets nothing, so the tabs have no text or icon and act only as position
        // dots.
        TabLayoutMediator(binding.ticketsDotIndicator, binding.ticketsPager) { _, _ -> }.attach()

        // For example, a count of 1 gives false, which turns off swiping and hides the dots; a
        // count of 3 gives true.
        val hasMultipleTicketDetails = vm.getDetailsCount() > 1
        binding.ticketsPager.isUserInputEnabled = hasMultipleTicketDetails

        binding.ticketsDotIndicator.visibility =
            if (hasMultipleTicketDetails) View.VISIBLE else View.GONE

        // Every touch on the indicator is consumed, so tapping a dot never switches pages; paging
        // happens only by swiping.
        binding.ticketsDotIndicator.setOnTouchListener { _, _ -> true }

        // With zero details there is nothing to show, so the activity is closed, though
        // onCreateView still returns the inflated view.
        if (vm.getDetailsCount() == 0) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TicketPagerBinding.inflate(inflater, container, false)
        setupViewPager(binding)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        vm.onTicketClosed()
    }

    override fun onResume() {
        super.onResume()
        vm.onTicketOpened()
    }
}
