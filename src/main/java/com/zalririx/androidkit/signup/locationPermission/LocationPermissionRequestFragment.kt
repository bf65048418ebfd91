/*
 * Shows the screen that asks for location permission. The layout is bound to this fragment so it
 * can call navigateForward, which asks the host's Navigation to request the permission.
 * Accessibility delegates chain the screen-reader order as title, button, subtitle, description,
 * and the title is marked as a heading.
 */
package com.zalririx.androidkit.signup.locationPermission

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LocationPermissionBinding
import app.ui.ext.applyWindowInsets
import navigation.Navigation

@AndroidEntryPoint
class LocationPermissionRequestFragment : LocationPermissionRequestFragmentBase() {
  private var navigation: Navigation? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Any host that does not implement Navigation is rejected at attach time rather than failing
    // later on navigation.
    navigation = if (context is Navigation) context else throw IllegalArgumentException("$context must implement Navigation")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = LocationPermissionBinding.inflate(inflater, container, false)
    // Exposes this fragment to layout bindings, which is how navigateForward can be reached from
    // the layout.
    binding.setFragment(this)
    binding.frame.applyWindowInsets()

    // Links the screen reader traversal order of the views to each other
    ViewCompat.setAccessibilityDelegate(binding.description, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The description ends the chain, so it is set to precede no view.
        info.setTraversalBefore(null)
      }
    })

    ViewCompat.setAccessibilityDelegate(binding.subtitle, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Subtitle is read before the description.
        info.setTraversalBefore(binding.description)
      }
    })

    ViewCompat.setAccessibilityDelegate(binding.button, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Button is read before the subtitle, even though it may sit below the text on screen.
        info.setTraversalBefore(binding.subtitle)
      }
    })

    ViewCompat.setAccessibilityDelegate(binding.title, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Head of the chain, so the reader starts at the title and then moves to the button.
        info.setTraversalBefore(binding.button)
      }
    })

    ViewCompat.setAccessibilityHeading(binding.title, true)

    return binding.root
  }

  fun navigateForward() {
    // Does nothing while navigation is still null, which is only the case before onAttach.
    navigation?.requestLocationPermission()
  }
}
