/*
 * Shows the screen for a refused location permission. The fragment gives itself to the view model
 * as the close handler, logs a view event, and on close sends the user to login through the host's
 * Navigation.
 */
package com.zalririx.androidkit.signup.locationPermission

import actions.LocationPermissionDeniedActions
import analytics.AnalyticsEventSender
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LocationPermissionDeniedBinding
import app.ui.ext.applyWindowInsets
import javax.inject.Inject
import navigation.Navigation
import app.analytics3.EventName

@AndroidEntryPoint
class LocationPermissionDeniedFragment : LocationPermissionDeniedFragmentBase(), LocationPermissionDeniedActions {
  @Inject
  lateinit var factory: LocationPermissionViewModel.Factory

  @Inject
  lateinit var analyticsEventTracker: AnalyticsEventSender

  private val viewModel by viewModels<LocationPermissionViewModel> { factory }

  private var navigation: Navigation? = null

  override fun close() {
    navigation?.goToLogin()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must implement Navigation, or attach fails here. This way close() finds navigation
    // set once the fragment is attached.
    navigation = if (context is Navigation) context else throw IllegalArgumentException("$context must implement Navigation")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = LocationPermissionDeniedBinding.inflate(inflater, container, false)
    // Must happen before the layout can trigger close, because the view model's handler is
    // lateinit and reading it unset throws.
    viewModel.locationPermissionDeniedActions = this
    binding.setViewModel(viewModel)
    binding.container.applyWindowInsets()
    // Sent on every onCreateView, so a recreated view logs the event again.
    analyticsEventTracker.trackKey(EventName.VIEW_NO_ACCESS_LOCATION_SCREEN)
    return binding.root
  }
}
