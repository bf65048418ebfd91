/*
 * Shows the stations of one community and acts on what the user picks. onCreateView builds the
 * data binding and makes this fragment the view model's community listener, its item listener and
 * the binding's listener. It then seeds selectedCommunity from the "community" navigation
 * argument. Picking a community navigates onward with it, while picking a station only finishes
 * the host activity. The toolbar title is set once the view exists.
 */
package com.zalririx.androidkit.checking.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.databinding.StationSelectionBinding
import com.zalririx.androidkit.ui.common.navigate
import com.zalririx.androidkit.utils.ui.selection.ItemSelectionListener
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Station
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class StationSelectionFragment : DaggerFragment(), JalteToListener,
    ItemSelectionListener<Station> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Only community is read from these arguments, in onCreateView.
     */
    private val args: StationSelectionArgs by navArgs()

    /**
     * Built lazily on first access with the injected factory, so it is only valid after Dagger
     * injects the fragment in onAttach.
     */
    private val stationViewModel: StationSelectionViewModel by viewModels<StationSelectionViewModel>{ viewModelFactory }

    override fun onCommunitySelected(community: Community) {
        // Navigates with the chosen community as the argument of the showRegion action.
        navigate(this, CommunityRegionDirections.showRegion(community))
    }

    override fun onStationSelected(station: Station) {
        // The chosen station is not passed anywhere, and if the fragment is detached, activity is
        // null and nothing happens.
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val binding: StationSelectionBinding =
            DataBindingUtil.inflate(inflater,
                R.layout.fragment_station_selection, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The same fragment instance is handed to the view model twice and to the binding once,
        // under three listener roles.
        stationViewModel.setCommunityListener(this)
        binding.setViewModel(stationViewModel)
        binding.setListener(this)
        stationViewModel.setItemListener(this)
        // This runs on each view creation, so the navigation argument overwrites any community the
        // view model kept from an earlier view.
        stationViewModel.selectedCommunity.value =
            args.community
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // The toolbar is looked up in the activity layout, and if there is no R.id.toolbar
            // view, the title is left unchanged.
            val toolbar = it.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.title = getString(R.string.ChooseStationTitle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
