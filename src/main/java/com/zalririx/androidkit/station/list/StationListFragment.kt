/*
 * Lists the stations for one community and routes the view model's navigation events. When the
 * view is created, the community id from the arguments is loaded into the view model. Each SDK
 * state update then replaces the station list with that state's nearby stations. A Back event
 * finishes the host activity with RESULT_OK, and every other event goes to navigateFromFragment.
 */
package com.zalririx.androidkit.station.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.SdkState
import app.ui.binding.StationListFragmentBinding
import ui.focus2.FocusBackgroundListener
import app.ui.ext.navigateFromFragment
import station.selector.StationListFragmentArgs
import station.selector.StationListNavigationEvent as StationListNavigation
import station.selector.StationListViewModel

internal class StationListFragment : StationListBaseFragment() {

    /**
     * The arguments are read on the first access to navArgs.value, and null arguments throw
     * IllegalStateException at that point.
     */
    private val navArgs: NavArgsLazy<StationListFragmentArgs> = NavArgsLazy(StationListFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val viewModel: StationListViewModel by viewModels()

    private fun onNavigation(navigation: StationListNavigation) {
        when (navigation) {
            is StationListNavigation.Back ->
                activity?.let {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            else -> navigateFromFragment(navigation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = StationListFragmentBinding.inflate(inflater, container, false).also {
            // Using the view lifecycle stops the binding's observers when the view is destroyed,
            // even if the fragment itself lives on.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.stationRecycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // This runs on every view creation, so returning from the back stack loads the community
        // again.
        viewModel.loadCommunity(navArgs.value.communityId)
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::onNavigation)

        viewModel.sdkState.observe(viewLifecycleOwner) {
            // A state other than SdkStateReady, or a ready state with null nearbyStations, passes
            // an empty list, which clears the displayed stations.
            viewModel.updateStations((it as? SdkState.SdkStateReady)?.nearbyStations.orEmpty())
        }

        with(binding.actionButton) {
            // The listener gets the button's background as it is at this moment.
            onFocusChangeListener = FocusBackgroundListener(this@StationListFragment.resources, background)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is looked up in the host activity's views; if no view has R.id.toolbar, no
        // title is set.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            setTitle(getString(R.string.ChooseStationTitle))
        }
    }
}
