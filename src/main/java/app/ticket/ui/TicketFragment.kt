/*
 * Shows one ticket page inside a parent pager. The page's index arrives in the arguments, and
 * onViewCreated passes that ticket's authorisation and the shared tracker details from the
 * parent's TrackingViewModel into this page's own TicketViewModel. It then collects the view
 * model's tickets flow while the view is started, filling the travellers list, the counters and
 * the validity text. The colour-inversion state is written to loadingState when the view is
 * created and again on every resume. The binding exists only between onCreateView and
 * onDestroyView, so the render helpers null-check it.
 */
package app.ticket.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TicketCounterBinding
import app.ui.binding.TicketFragmentBinding
import app.ui.ext.applyWindowInsets
import app.ui.ext.loadCommunityImage
import app.ui.ext.setVisibilityFrom
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.ticket.ui.model.TicketTravellersCounterUiModel
import com.zalririx.ticket.ui.model.TicketValidityUiModel
import kotlinx.coroutines.launch
import ticket.viewmodel.TrackingViewModel
import timber.log.Timber

class TicketFragment : BaseTicketFragment() {

    companion object {
        /**
         * The index is stored under "ticket_index" and read back in onViewCreated;
         * TicketPagerAdapter passes the page position here.
         */
        fun newInstance(ticketIndex: Int) = TicketFragment().apply {
            arguments = bundleOf("ticket_index" to ticketIndex)
        }
    }

    /**
     * Scoped to the parent fragment, so every page shares one instance and picks its own
     * authorisation by index.
     */
    private val sharedViewModel: TrackingViewModel by viewModels({ requireParentFragment() })
    private val ticketsViewModel: TicketViewModel by viewModels()
    /**
     * Non-null only from onCreateView until onDestroyView, so no view references outlive the
     * fragment's view.
     */
    private var binding: TicketFragmentBinding? = null

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again to the
     * new list each time the view is recreated.
     */
    private val adapter = TravellersAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketFragmentBinding.inflate(inflater, container, false).apply {
            setTicketModel(ticketsViewModel)
            ticketLayout.setViewModel(ticketsViewModel)
            detailsLayout.setViewModel(ticketsViewModel)
            setLifecycleOwner(viewLifecycleOwner)
            detailsLayout.itemsList.adapter = adapter
            // Tied to viewLifecycleOwner, so updates stop with the view; each new value reloads
            // the header icon and makes it visible.
            ticketsViewModel.communityDrawable.observe(viewLifecycleOwner) {
                bindCommunityDrawable(this, it)
            }
        }

        // Stays null when the fragment has no context.
        ticketsViewModel.loadingState.value = context?.isColorInversionEnabled()

        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()

        // Read again on resume, so a change to the accessibility setting made while the screen was
        // away is picked up.
        ticketsViewModel.loadingState.value = context?.isColorInversionEnabled()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
        // Falls back to index 0 when there are no arguments.
        val index = arguments?.getInt("ticket_index") ?: 0
        Timber.d("onViewCreated ticket index: " + index)
        ticketsViewModel.updateAuthorisations(sharedViewModel.getAuthorisation(index), sharedViewModel.getTrackerDetails())
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so the UI is redrawn from the flow after each return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ticketsViewModel.tickets.collect { ticketUiModel ->
                    Timber.d("Received ticketUiModel: " + ticketUiModel)
                    adapter.submitList(ticketUiModel.travelersListUiModel)

                    showTravellersCounter(ticketUiModel.travelersCounterModel)
                    showValidity(ticketUiModel.ticketValidityUiModel)
                }
            }
        }


    }

    private fun showTravellersCounter(travelersCounter: TicketTravellersCounterUiModel) {
        // For a count of 3 the text becomes "x 3"; the shared included layout is made visible as
        // soon as any count is shown.
        fun showCounter(includedLayout: TicketCounterBinding, counterText: TextView, count: Int) {
            includedLayout.root.visibility = View.VISIBLE
            counterText.visibility = View.VISIBLE
            counterText.text = "x $count"
        }

        binding?.ticketLayout?.run {
            with(includedLayout) {
                // Counts of zero or less leave their counter views as they were.
                if (travelersCounter.bikesCount > 0)
                    showCounter(includedLayout, bikeCounterText, travelersCounter.bikesCount)
                if (travelersCounter.dogsCount > 0)
                    showCounter(includedLayout, dogCounterText, travelersCounter.dogsCount)
                if (travelersCounter.humansCount > 0)
                    showCounter(includedLayout, humanCounterText, travelersCounter.humansCount)
            }
        }
    }

    private fun showValidity(ticketValidityUiModel: TicketValidityUiModel) {
        binding?.detailsLayout?.run {
            badgeText.text = ticketValidityUiModel.validFrom
            noteText.text = ticketValidityUiModel.validUntil
            // Empty details or an empty description leave those views with their current
            // visibility and text.
            if (ticketValidityUiModel.validityDetails.isNotEmpty()) {
                extraText.apply {
                    visibility = View.VISIBLE
                    text = ticketValidityUiModel.validityDetails

                }
            }
            if (ticketValidityUiModel.validityDescription.isNotEmpty()) {
                titleText.apply {
                    visibility = View.VISIBLE
                    text = ticketValidityUiModel.validityDescription
                }
            }
        }
    }

    private fun bindCommunityDrawable(ticketFragmentBinding: TicketFragmentBinding, drawable: CommunityDrawableUiModel) {
        ticketFragmentBinding.detailsLayout.headerIcon.run {
            loadCommunityImage(drawable)
            setVisibilityFrom(Visibility.VISIBLE)
        }
    }
}
