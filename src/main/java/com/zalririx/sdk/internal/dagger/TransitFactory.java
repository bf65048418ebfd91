/*
 * Provides a TransitDataProviderImpl that the module builds from a TariffHttpAdapter and a
 * CommunityHttpAdapter, each fetched from its provider on every get().
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.TariffHttpAdapter;
import com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransitFactory implements Factory<TransitDataProviderImpl> {
  private final SdkModule component;

  /**
   * Must yield a TariffHttpAdapter; get() casts it and passes it first.
   */
  private final Provider adapterProvider;

  /**
   * Despite its name, this provider must yield a CommunityHttpAdapter, which is passed second.
   */
  private final Provider interceptorProvider;

  public TransitFactory(
      SdkModule component, Provider adapterProvider, Provider interceptorProvider) {
    this.component = component;
    this.adapterProvider = adapterProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public TransitDataProviderImpl get() {
    return provideTransit(
        component,
        (TariffHttpAdapter) adapterProvider.get(),
        (CommunityHttpAdapter) interceptorProvider.get());
  }

  public static TransitFactory create(
      SdkModule component, Provider adapterProvider, Provider interceptorProvider) {
    return new TransitFactory(component, adapterProvider, interceptorProvider);
  }

  public static TransitDataProviderImpl provideTransit(
      SdkModule instance, TariffHttpAdapter adapter, CommunityHttpAdapter interceptor) {
    // The module receives the adapters as adapter then interceptor, matching the provider order in
    // get(). A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.createTransitService(adapter, interceptor));
  }
}
