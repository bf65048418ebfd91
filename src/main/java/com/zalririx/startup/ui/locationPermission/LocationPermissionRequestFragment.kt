/*
 * Shows the location-permission request screen and passes the continue tap to the hosting
 * Navigation. onAttach must run first, and it throws if the host does not implement Navigation.
 * Besides wiring the button, onCreateView tunes what accessibility services announce. The title
 * and subtitle announce their own text, the button is reached after the subtitle, and the header
 * speaks the title's text and is marked as a heading.
 */
package com.zalririx.startup.ui.locationPermission

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AccessibilityUtils
import unnamed.FragmentLocationPermissionRequestBinding
import unnamed.Navigation
import unnamed.ViewAccessibilityHelper

@AndroidEntryPoint
internal class LocationPermissionRequestFragment : Fragment() {

    private var navigation: Navigation? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentLocationPermissionRequestBinding.inflate(inflater, container, false)

        ViewAccessibilityHelper.toggleImportantForAccessibility(binding.root)

        binding.continueButton.setOnClickListener {
            navigation?.onLocationPermissionsModalContinueClicked()
        }

        AccessibilityUtils.setTextAndContentDescription(binding.locationTitle) { info ->
            info.contentDescription = info.text
        }
        // Takes the text from the subtitle view itself rather than from info.text.
        AccessibilityUtils.setTextAndContentDescription(binding.locationSubTitle) { info ->
            info.contentDescription = binding.locationSubTitle.text
        }
        // Places the button after the subtitle in traversal order, so the explanation is read
        // before the action.
        AccessibilityUtils.setTextAndContentDescription(binding.continueButton) { info ->
            info.setTraversalAfter(binding.locationSubTitle)
        }
        // The header borrows the title's text, so both announce the same words.
        AccessibilityUtils.setTextAndContentDescription(binding.locationHeader) { info ->
            info.contentDescription = binding.locationTitle.text
        }
        AccessibilityUtils.setHeadingWithoutText(binding.locationHeader, true)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with IllegalStateException for a host without Navigation, so a click can
        // never reach an unset listener.
        navigation = context as? Navigation ?: error("$context must implement Navigation")
    }
}
