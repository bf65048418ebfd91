/*
 * Shows the screen that follows a location-permission denial and passes the continue tap to the
 * hosting activity. onAttach must run first, because it stores the host as Navigation or throws.
 * onCreateView then inflates the layout, registers the fragment with the view model, adjusts
 * accessibility and wires the button.
 */
package com.zalririx.startup.ui.locationPermission

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.zalririx.startup.databinding.FragmentLocationPermissionDeniedBinding

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import unnamed.AppSettingsOpener
import unnamed.LocationPermissionDeniedViewModel
import unnamed.LocationPermissionHelper
import unnamed.Navigation
import unnamed.ViewAccessibilityHelper

@AndroidEntryPoint
internal class LocationPermissionDeniedFragment : Fragment() {

    @Inject
    lateinit var locationPermissionHelper: LocationPermissionHelper

    @Inject
    lateinit var appSettingsOpener: AppSettingsOpener

    private var navigation: Navigation? = null
    private val viewModel: LocationPermissionDeniedViewModel by viewModels { defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentLocationPermissionDeniedBinding.inflate(inflater, container, false)

        // Runs on every view creation, so a recreated view registers the fragment with the view
        // model again.
        viewModel.navigation = this

        ViewAccessibilityHelper.toggleImportantForAccessibility(binding.root)

        binding.continueButton.setOnClickListener {
            // The safe call matters only before onAttach, which either sets navigation or throws.
            navigation?.onLocationPermissionDeniedContinueClicked()
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host is not a Navigation, as? yields null and error throws
        // IllegalStateException naming the context, not a ClassCastException.
        navigation = context as? Navigation ?: error("$context must implement Navigation")
    }
}
