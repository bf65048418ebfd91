/*
 * Builds a MarketingConsentsViewModel from four stored providers. Each get asks every provider for
 * a value, left to right in constructor-argument order, and casts each value to the parameter
 * type. It returns a new view model every time and caches nothing here.
 */
package com.zalririx.marketing.ui.model;

import unnamed.MarketingConsentsRepository;
import unnamed.NotificationSettingsRepository;
import javax.inject.Provider;
import unnamed.xna;

public final class MarketingConsentsViewModel_Factory implements Provider {
  private Provider savedStateHandleProvider;

  private Provider marketingConsentsRepositoryProvider;

  private Provider notificationSettingsRepositoryProvider;

  private Provider ptoConsentUiMapperProvider;

  /**
   * Providers are matched by position only. A provider in the wrong slot still compiles, but get
   * then fails with ClassCastException when its value is cast.
   */
  public MarketingConsentsViewModel_Factory(Provider savedStateHandleProvider,
      Provider marketingConsentsRepositoryProvider,
      Provider notificationSettingsRepositoryProvider,
      Provider ptoConsentUiMapperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.marketingConsentsRepositoryProvider = marketingConsentsRepositoryProvider;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
    this.ptoConsentUiMapperProvider = ptoConsentUiMapperProvider;
  }

  @Override
  public final Object get() {
    // Each provider is queried on every call. So any per-call behaviour of those providers, such
    // as handing out fresh objects, carries straight into each new view model.
    return new MarketingConsentsViewModel((xna) savedStateHandleProvider.get(), (MarketingConsentsRepository) marketingConsentsRepositoryProvider.get(), (NotificationSettingsRepository) notificationSettingsRepositoryProvider.get(), (PtoConsentUiMapper) ptoConsentUiMapperProvider.get());
  }
}
