/*
 * Shows a choosable list of communities and navigates onward once one is picked. The fragment
 * builds its view model from an injected factory, inflates a data-bound layout and registers
 * itself as the view model's selection listener. If navigation arguments carry community IDs, only
 * those are offered. When the view model reports a selection through selectCommunity, the fragment
 * navigates with directions built from that community.
 */
package com.zalririx.androidkit.checking.stations.regionselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.databinding.StationRegionSelectionBinding
import com.zalririx.androidkit.utils.list.selection.ItemSelectionListener
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class StationRegionSelectionFragment : DaggerFragment(),
        ItemSelectionListener<Community> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so viewModelFactory must already be injected; DaggerFragment
     * does this in onAttach, before onCreateView reads it.
     */
    private val viewModel: StationRegionSelectionViewModel by viewModels { viewModelFactory }

    private val navArgs: StationRegionSelectionFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding: StationRegionSelectionBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_station_region_selection, container, false,
        )
        // Without a lifecycle owner, observable values bound in the layout would not refresh the
        // views.
        binding.setLifecycleOwner(viewLifecycleOwner)

        viewModel.setSelectionListener(this)
        binding.setViewModel(viewModel)

        // if communityIds action argument is set, populate the
        // choosable communities with only these
        navArgs.communityIds?.let {
            // The array argument is converted to a list and reassigned each time the view is
            // recreated.
            viewModel.communityIds.value = it.toList()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up in the host activity; if there is no activity or no such toolbar, the title is
        // skipped.
        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
        toolbar?.setTitle(getString(R.string.StationRegionSelectorTitle))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reached through the listener registered in onCreateView.
     */
    override fun selectCommunity(community: Community) {
        val directions =
                RegionSelectionDirections.fromCommunity(
                        community
                )
        findNavController().navigate(directions)
    }
}
