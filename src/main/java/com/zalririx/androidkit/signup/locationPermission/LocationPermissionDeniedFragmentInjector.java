/*
 * Static setters that assign a LocationPermissionDeniedFragment's analytics sender and ViewModel
 * factory fields, one field per method.
 */
package com.zalririx.androidkit.signup.locationPermission;

import analytics.AnalyticsEventSender;

public abstract class LocationPermissionDeniedFragmentInjector {
  public static void injectAnalyticsEventSender(LocationPermissionDeniedFragment fragment,
      AnalyticsEventSender analyticsEventSender) {
    // The parameter is stored in the field named analyticsEventTracker.
    fragment.analyticsEventTracker = analyticsEventSender;
  }

  public static void injectViewModelFactory(LocationPermissionDeniedFragment fragment,
      LocationPermissionViewModel.Factory viewModelFactory) {
    fragment.factory = viewModelFactory;
  }
}
