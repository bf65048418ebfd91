/*
 * Shows one community's details: the view inflates a data-binding layout, gives it the view model,
 * asks the view model to load the community id from the navigation arguments, and draws the image
 * whenever the image data changes. After the view exists, it sets the activity's toolbar title.
 */
package com.zalririx.androidkit.region.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.CommunityId
import app.ui.binding.RegionDetailsBinding
import app.ui.ext.loadCommunityImage as load
import app.region.details.RegionDetailsFragmentArgs
import app.region.details.RegionDetailsViewModel

internal class RegionDetailsFragment : RegionDetailsFragmentBase() {
    private val args: RegionDetailsFragmentArgs by navArgs()
    private val viewModel: RegionDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RegionDetailsBinding.inflate(inflater, container, false)
        // Ties binding updates to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.loadCommunity(args.communityId)

        // Null image values are skipped, so the image view keeps whatever it last showed.
        viewModel.imageLiveData.observe(viewLifecycleOwner) { it?.let(binding.regionImage::load) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the fragment has an activity and that activity has a toolbar
        // with this id; otherwise nothing happens.
        activity?.findViewById<Toolbar>(R.id.toolbar)
            ?.title =
            getString(R.string.CommunityValidityScreenTitle)
    }
}
