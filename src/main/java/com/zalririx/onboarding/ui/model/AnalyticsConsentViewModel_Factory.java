/*
 * Builds an AnalyticsConsentViewModel from three stored providers. Each get pulls one value from
 * each provider in argument order, casts it to the constructor's parameter type and returns a new
 * view model.
 */
package com.zalririx.onboarding.ui.model;

import unnamed.AnalyticsService;
import app.repository.UserRepository;
import unnamed.UserPreferencesRepository;
import javax.inject.Provider;

public final class AnalyticsConsentViewModel_Factory implements Provider {
  private Provider userPreferencesRepositoryProvider;

  private Provider analyticsServiceProvider;

  /**
   * Whatever this provider yields is cast to UserRepository in get. A value of any other type
   * fails there with ClassCastException.
   */
  private Provider userDetailsRepositoryProvider;

  /**
   * Arguments bind by position, so the caller must pass the providers in the order shown.
   */
  public AnalyticsConsentViewModel_Factory(
      Provider userPreferencesRepositoryProvider,
      Provider analyticsServiceProvider,
      Provider userDetailsRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new AnalyticsConsentViewModel((UserPreferencesRepository) userPreferencesRepositoryProvider.get(), (AnalyticsService) analyticsServiceProvider.get(), (UserRepository) userDetailsRepositoryProvider.get());
  }
}
