package com.zalririx.androidkit.signup.locationPermission;

import analytics.AnalyticsEventSender;

/**
 * Static setters write the fields directly. They overwrite earlier values and accept null.
 */
public abstract class LocationPermissionDeniedFragmentInjector {
  public static void injectAnalyticsEventSender(LocationPermissionDeniedFragment fragment,
      AnalyticsEventSender analyticsEventSender) {
    fragment.analyticsEventSender = analyticsEventSender;
  }

  public static void injectViewModelFactory(LocationPermissionDeniedFragment fragment,
      LocationPermissionDeniedViewModel.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
