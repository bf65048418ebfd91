/*
 * Builds the region details screen. It inflates the layout, checks that three child views exist,
 * and starts loading the details for the navigation argument's region ID. Observers then copy the
 * loaded drawable, validity label and description into those views. onViewCreated sets the
 * activity toolbar's title.
 */
package com.zalririx.travelregion.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.zalririx.common.domain.model.RegionId
import com.zalririx.common.ui.Text
import com.zalririx.travelregion.R
import unnamed.BaseFragment
import unnamed.DispatcherPool
import unnamed.RegionDetailsBinding
import unnamed.RegionDetailsFragmentArgs
import unnamed.RegionDetailsViewModel
import unnamed.ViewErrors
import unnamed.ViewUtils
import unnamed.launch
import unnamed.load
import unnamed.loadRegionDetails
import unnamed.viewModelScope

class RegionDetailsFragment : BaseFragment() {
  private val viewModel: RegionDetailsViewModel by viewModels()
  private val navArgs: RegionDetailsFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_region_details, container, false)
    // Keeps the ID of the view being looked up, so a missing one can be reported
    var missingId = R.id.description
    val description = ViewUtils.findChildView(missingId, view) as Text?
    if (description != null) {
      // This line is reached only when description exists. The nested checks stop at the first
      // missing view, so a missing regionImage reports R.id.regionImage.
      missingId = R.id.regionImage
      val regionImage = ViewUtils.findChildView(missingId, view) as ImageView?
      if (regionImage != null) {
        missingId = R.id.validityLabel
        val validityLabel = ViewUtils.findChildView(missingId, view) as Text?
        if (validityLabel != null) {
          // The layout's root must be a ScrollView, or this cast throws.
          val root = view as ScrollView
          val binding = RegionDetailsBinding(root, description, regionImage, validityLabel)

          val model = viewModel
          val regionId = RegionId(navArgs.regionId)
          // The load runs in the view model's scope with model.loadingContext added to the
          // dispatcher. Each onCreateView call starts a new load.
          model.viewModelScope.launch(DispatcherPool.dispatcher + model.loadingContext) {
            model.loadRegionDetails(regionId)
          }

          // The observers are bound to viewLifecycleOwner, which ties them to this view instance
          // rather than to the fragment.
          viewModel.regionDrawable.observe(viewLifecycleOwner, regionImage::load)
          viewModel.validityLabel.observe(viewLifecycleOwner) {
            binding.validityLabel.longLabel = it.validityLabel.argument
          }
          viewModel.description.observe(viewLifecycleOwner) {
            binding.description.text = it.content
          }

          return root
        }
      }
    }
    // This line is reached only when a lookup returned null. getResourceName turns the stored ID
    // into a readable name for the message.
    ViewErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    return null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If the fragment has no activity or no toolbar is found, the title stays unchanged.
    activity
      ?.findViewById<Toolbar>(com.zalririx.common.R.id.toolbar)
      ?.title = getString(com.zalririx.common.resources.R.string.CommunityValidityScreenTitle)
  }
}
