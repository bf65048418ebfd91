/*
 * Shows one community's description together with its main image. The community comes from the
 * navigation arguments and goes into the view model that the layout binds to. Its main image is
 * narrowed to the variant chosen for the screen density, and that url is given to the injected
 * image loader. The toolbar title is set after the view exists.
 */
package com.zalririx.androidkit.checking.stations.regiondescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.databinding.RegionDescriptionBinding
import com.zalririx.androidkit.services.image.ImageLoaderService
import com.zalririx.androidkit.ui.common.ImageMetaSelector
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class RegionDescriptionFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The community argument is read without a null check, so it must be supplied whenever this
     * screen is opened.
     */
    private val args: RegionDescriptionArgs by navArgs()

    @Inject
    lateinit var imageLoaderService: ImageLoaderService

    private val viewModel: RegionDescriptionViewModel by viewModels<RegionDescriptionViewModel> {
        viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val binding: RegionDescriptionBinding =
            DataBindingUtil.inflate(inflater,
                R.layout.fragment_region_description, container, false)

        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)

        val community = args.community

        // The binding reads the community through the view model and follows the view's lifecycle,
        // as set above.
        viewModel.community.value =
            community
        // Picks the main image variant that fits the screen density
        val path = community.mainImage()?.let {
            // density is the display scale factor, for example 2.0 on an xhdpi screen, and the
            // choice of variant for it is left to the selector.
            ImageMetaSelector.selectForDensity(it, resources.displayMetrics.density)
        }?.url
        // The url stays null when there is no main image or no variant is chosen, and that null is
        // still handed to the loader.
        loadImage(binding.regionImage, path)
        return binding.root
    }

    private fun loadImage(imageView: ImageView, imageUrl: String?) {
        // Loading is skipped when the fragment is not attached, though inside onCreateView it
        // normally is.
        if (isAdded) {
            imageLoaderService.load(imageUrl, imageView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val toolbar = it.findViewById<Toolbar>(R.id.toolbar)
            // As on the station list, the title goes only to an R.id.toolbar view found in the
            // activity layout.
            toolbar?.title = getString(R.string.CommunityValidityScreenTitle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
