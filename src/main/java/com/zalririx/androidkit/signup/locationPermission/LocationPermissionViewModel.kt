/*
 * Holds the view model for the denied screen. It forwards close to the actions object the fragment
 * assigns, and its factory builds only this view model type.
 */
package com.zalririx.androidkit.signup.locationPermission

import actions.LocationPermissionDeniedActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocationPermissionViewModel : ViewModel() {
  /**
   * Assigned by the fragment in onCreateView. Calling close before then throws, because the
   * property is lateinit.
   */
  lateinit var locationPermissionDeniedActions: LocationPermissionDeniedActions

  fun close() {
    locationPermissionDeniedActions.close()
  }

  class Factory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(LocationPermissionViewModel::class.java)) {
        return LocationPermissionViewModel() as T
      }
      // A request for any other ViewModel class is rejected rather than building a wrong type.
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
}
