package com.zalririx.onboarding.ui.model;

import unnamed.AnalyticsService;
import unnamed.UserDetailsRepository;
import unnamed.UserPreferencesRepository;
import unnamed.gx9;

/**
 * Creates a fresh AnalyticsConsentViewModel on every get call. Providers are asked for their
 * values only then, never in the constructor.
 */
public final class AnalyticsConsentViewModel_Factory implements gx9 {
  private gx9 userPreferencesRepositoryProvider;

  private gx9 analyticsServiceProvider;

  private gx9 userDetailsRepositoryProvider;

  public AnalyticsConsentViewModel_Factory(
      gx9 userPreferencesRepositoryProvider,
      gx9 analyticsServiceProvider,
      gx9 userDetailsRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The argument order follows the view model constructor: preferences, analytics service, then
    // user details.
    return new AnalyticsConsentViewModel((UserPreferencesRepository) userPreferencesRepositoryProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (UserDetailsRepository) userDetailsRepositoryProvider.get());
  }
}
