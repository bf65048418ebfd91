/*
 * Shows the stations of one region as a list, with all state kept in StationListViewModel.
 * onCreateView inflates the layout and checks that four child views exist. It then wires the
 * adapter and the region-details button, and asks the view model to load stations for the regionId
 * taken from the navigation arguments. From then on, LiveData streams observed with the view
 * lifecycle drive the screen: items go to the adapter, other streams set the placeholder and the
 * button, and navigation events move the NavController. onViewCreated then sets the action bar
 * title.
 */
package com.zalririx.travelregion.ui.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.common.ui.Text
import com.zalririx.travelregion.R
import unnamed.ActionBarHost
import unnamed.BaseFragment
import unnamed.FocusHighlighter
import unnamed.ItemCallbackFactory
import unnamed.ScreenLogger
import unnamed.StationListAdapter
import unnamed.StationListArgs
import unnamed.StationListBinding
import unnamed.StationListViewModel
import unnamed.ViewFinder

class StationListFragment : BaseFragment() {
    private val viewModel: StationListViewModel by viewModels()

    private val stationListArgs: StationListArgs by navArgs()

    /**
     * Created once per fragment instance, so the same adapter is attached to each new RecyclerView
     * when the view is recreated.
     */
    private val adapter = StationListAdapter(ItemCallbackFactory())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_station_list, container, false)
        // ID of the view looked up last, reported when that view is missing
        var id = R.id.emptyPlaceholder
        // Each lookup runs only if the previous one succeeded, so the first missing view ends the
        // chain with id still naming it.
        val emptyPlaceholder = ViewFinder.findChildViewById(id, view) as TextView?
        if (emptyPlaceholder != null) {
            id = R.id.regionDetailsButton
            val regionDetailsButton = ViewFinder.findChildViewById(id, view) as Button?
            if (regionDetailsButton != null) {
                id = R.id.stationList
                val stationList = ViewFinder.findChildViewById(id, view) as RecyclerView?
                if (stationList != null) {
                    id = R.id.stationListDescription
                    if ((ViewFinder.findChildViewById(id, view) as Text?) != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val rootLayout = view as ConstraintLayout
                        val binding = StationListBinding(rootLayout, emptyPlaceholder, regionDetailsButton, stationList)
                        stationList.adapter = adapter
                        stationList.addItemDecoration(ScreenLogger(rootLayout.context))
                        regionDetailsButton.setOnClickListener { viewModel.onRegionDetailsClicked() }

                        // Runs on every onCreateView, so returning to this screen from the back
                        // stack asks for stations again.
                        viewModel.loadStations(stationListArgs.regionId)

                        // navigate to the next destination when the view model sends a navigation event
                        viewModel.stations.observe(viewLifecycleOwner, ::onNavigation)

                        // Feeds the list stream back into the view model, which derives the item,
                        // placeholder and button streams from it.
                        viewModel.list.observe(viewLifecycleOwner, viewModel::updateStations)

                        // Observers tied to viewLifecycleOwner are removed when the view is
                        // destroyed, so recreating the view does not stack duplicate observers.
                        viewModel.showEmptyPlaceholder.observe(viewLifecycleOwner) {
                            binding.emptyPlaceholder.isVisible = it
                        }

                        viewModel.stationItems.observe(viewLifecycleOwner, adapter::submitList)

                        viewModel.regionDetailsButtonText.observe(viewLifecycleOwner) {
                            binding.regionDetailsButton.text = it
                        }
                        viewModel.showRegionDetailsButton.observe(viewLifecycleOwner) {
                            binding.regionDetailsButton.isVisible = it
                        }

                        regionDetailsButton.onFocusChangeListener =
                            FocusHighlighter(resources, regionDetailsButton.background)

                        return rootLayout
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if stationList is missing, id is
        // R.id.stationList and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Runs after onCreateView has returned the checked root. The title is set only when the
     * activity is an ActionBarHost with a non-null supportActionBar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ActionBarHost)?.supportActionBar
            ?.setTitle(getString(com.zalririx.common.resources.R.string.ChooseStationTitle))
    }

    private fun onNavigation(navigation: StationListNavigation) {
        findNavController().navigate(navigation.directions)
    }
}
