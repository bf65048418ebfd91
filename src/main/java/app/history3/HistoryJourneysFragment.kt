/*
 * Shows the journeys tab of the history screen as a paged RecyclerView. onCreateView builds the
 * binding, wires a JourneyListAdapter whose clicks go to the view model, subscribes the adapter to
 * the view model's item, loading and navigation LiveData, and asks for the first page. Scroll
 * positions are sent back to the view model, which decides on further pages. While paused, and
 * only when KeyboardUtils.isHardKeyboardHidden reports true, the container blocks focus of its
 * children; onResume lifts that block.
 */
package app.history3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentJourneyHistoryBinding
import app.ui.ext.navigateExtension
import app.ui.typeface.KeyboardUtils
import base.BaseFragment as HistoryBaseFragment
import com.zalririx.androidkit.R
import com.zalririx.androidkit.history.HistoryFragment

class HistoryJourneysFragment : HistoryBaseFragment(), HistoryFragment.HistoryFragmentTab {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view re-creation and
     * keeps its loaded pages.
     */
    private val viewModel: JourneyHistoryViewModel by viewModels()
    /**
     * Holds the view between onCreateView and onDestroyView and is null outside that window, which
     * is why every helper uses safe calls.
     */
    private var binding: FragmentJourneyHistoryBinding? = null

    override val title = R.string.HistoryTabJourneys

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentJourneyHistoryBinding.inflate(inflater, container, false)

        // The layout's LiveData expressions update only with a lifecycle owner set, here tied to
        // the view rather than the fragment.
        newBinding.lifecycleOwner = viewLifecycleOwner
        newBinding.setViewModel(viewModel)
        val adapter = setupRecyclerView(newBinding)

        observeViewModel(adapter)

        updateFocusability()
        // Observers are registered first, so the items of this first page reach the adapter
        // through itemsLiveData.
        viewModel.loadNextPage()

        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView release its holders, including the footer
        // holder the adapter keeps.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        updateFocusability()
    }

    override fun onResume() {
        super.onResume()
        resetFocusability()
    }

    private fun updateFocusability() {
        if (KeyboardUtils.isHardKeyboardHidden(requireContext().resources)) {
            binding?.container?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    private fun resetFocusability() {
        binding?.container?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    private fun scrollListener(): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount counts the attached child views, used as the number of visible rows.
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                // The cast requires a LinearLayoutManager on the list.
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                viewModel.onScrollChanged(visibleItemCount, totalItemCount, firstVisibleItemPosition)
            }
        }

    private fun setupRecyclerView(binding: FragmentJourneyHistoryBinding): JourneyListAdapter {
        binding.recyclerView.addOnScrollListener(scrollListener())
        val adapter = JourneyListAdapter(viewModel::onItemClick)
        binding.recyclerView.adapter = adapter
        return adapter
    }

    private fun observeViewModel(adapter: JourneyListAdapter) {
        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            Observer { navigateExtension(it) }
        )
        viewModel.itemsLiveData.observe(
            viewLifecycleOwner,
            Observer { adapter.addJourneys(it) }
        )
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer { adapter.onShowLoading(it) }
        )
    }
}
