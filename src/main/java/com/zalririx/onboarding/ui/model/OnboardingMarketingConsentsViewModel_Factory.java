/*
 * Builds an OnboardingMarketingConsentsViewModel from two providers. Every get fetches the
 * marketing consents repository first, then the notification settings repository, casts both, and
 * returns a new view model.
 */
package com.zalririx.onboarding.ui.model;

import unnamed.MarketingConsentsRepository;
import unnamed.NotificationSettingsRepository;
import javax.inject.Provider;

public final class OnboardingMarketingConsentsViewModel_Factory implements Provider {
  private Provider marketingConsentsRepositoryProvider;

  private Provider notificationSettingsRepositoryProvider;

  /**
   * The two providers are told apart only by position. Passing them swapped compiles but makes get
   * throw ClassCastException.
   */
  public OnboardingMarketingConsentsViewModel_Factory(
      Provider marketingConsentsRepositoryProvider,
      Provider notificationSettingsRepositoryProvider) {
    this.marketingConsentsRepositoryProvider = marketingConsentsRepositoryProvider;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new OnboardingMarketingConsentsViewModel((MarketingConsentsRepository) marketingConsentsRepositoryProvider.get(), (NotificationSettingsRepository) notificationSettingsRepositoryProvider.get());
  }
}
