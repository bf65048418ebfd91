/*
 * Lists the regions received through navigation and passes taps to the view model. onCreateView
 * checks the layout's views, attaches the adapter and starts loading the given IDs. It also
 * observes navigation events, the region list and the loading flag. onViewCreated titles the
 * activity toolbar and registers a navigation callback.
 */
package com.zalririx.travelregion.ui.regions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.common.domain.model.RegionId
import com.zalririx.travelregion.R
import unnamed.BaseFragment
import unnamed.DispatcherPool
import unnamed.LoadingContext
import unnamed.RegionAdapter
import unnamed.RegionListBinding
import unnamed.RegionListFragmentArgs
import unnamed.RegionListViewModel
import unnamed.ScreenLogger
import unnamed.ViewErrors
import unnamed.ViewUtils
import unnamed.launch
import unnamed.loadRegions
import unnamed.navigateExtension
import unnamed.viewModelScope

class RegionListFragment : BaseFragment() {
  val viewModel: RegionListViewModel by viewModels()
  private val navArgs: RegionListFragmentArgs by navArgs()
  /**
   * The adapter belongs to the fragment instance, so it outlives view recreation. Each tap
   * forwards the clicked item to onRegionClicked.
   */
  private val regionAdapter = RegionAdapter {
    viewModel.onRegionClicked(it)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_region_list, container, false)
    // Keeps the ID of the view being looked up, so a missing one can be reported
    var missingId = R.id.regionList
    val regionList = ViewUtils.findChildView(missingId, view) as RecyclerView?
    if (regionList != null) {
      missingId = R.id.regionListDescription
      // regionListDescription is only checked for presence and is not kept in the binding.
      if (ViewUtils.findChildView(missingId, view) as TextView? != null) {
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val binding = RegionListBinding(root, regionList)

        regionList.adapter = regionAdapter
        regionList.addItemDecoration(ScreenLogger(root.context))

        val model = viewModel
        // Each string is wrapped in a RegionId. For example, ["a","b"] becomes two IDs, and the
        // order is kept.
        val regionIds = navArgs.regionIds.map { RegionId(it) }
        // LoadingContext wraps model.loading, the same value observed below to toggle the list's
        // visibility.
        model.viewModelScope.launch(DispatcherPool.dispatcher + LoadingContext(model.loading)) {
          model.loadRegions(regionIds)
        }

        viewModel.navigation.observe(viewLifecycleOwner, this::navigateExtension)
        viewModel.regions.observe(viewLifecycleOwner, regionAdapter::submitList)
        // While loading, the list is INVISIBLE rather than GONE, so it keeps its layout space.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
          binding.regionList.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }

        return binding.root
      }
    }
    ViewErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    return null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    activity
      ?.findViewById<Toolbar>(com.zalririx.common.R.id.toolbar)
      ?.title = getString(com.zalririx.common.resources.R.string.StationRegionSelectorTitle)

    // navigateExtension is reached both through the navigation observer and through this callback.
    // The callback is set only after the view exists.
    viewModel.navigationCallback = { navigateExtension(it) }
  }
}
