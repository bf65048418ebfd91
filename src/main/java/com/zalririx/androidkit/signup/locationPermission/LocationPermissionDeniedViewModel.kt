/*
 * Backs the screen shown after location permission is refused; its one action forwards the
 * continue click to an actions object. The Factory builds it without arguments, and the caller
 * must set the actions object afterwards.
 */
package com.zalririx.androidkit.signup.locationPermission

import actions.LocationPermissionDeniedActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocationPermissionDeniedViewModel() : ViewModel() {

    /**
     * Must be assigned before onContinueClicked runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationPermissionDeniedActions: LocationPermissionDeniedActions

    fun onContinueClicked() {
        locationPermissionDeniedActions.close()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes for this class or any supertype of it; any other requested class throws
            // below.
            if (modelClass.isAssignableFrom(LocationPermissionDeniedViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LocationPermissionDeniedViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
