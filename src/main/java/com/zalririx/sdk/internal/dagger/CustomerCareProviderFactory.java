/*
 * Supplies the CustomerCareProvider by handing the CustomerCareHttpAdapter from clientProvider to
 * SdkModule.createCustomerCareProvider. get() does this afresh on every call and keeps no result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareHttpAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CustomerCareProviderFactory implements Factory<CustomerCareProvider> {
  private final SdkModule module;

  private final Provider<CustomerCareHttpAdapter> clientProvider;

  @Override
  public CustomerCareProvider get() {
    // The adapter is fetched from clientProvider at call time, so the scoping of that provider
    // decides whether adapters are shared between calls.
    return provideCustomerCareProvider(module, clientProvider.get());
  }

  public static CustomerCareProviderFactory create(SdkModule module,
      Provider<CustomerCareHttpAdapter> clientProvider) {
    return new CustomerCareProviderFactory(module, clientProvider);
  }

  public static CustomerCareProvider provideCustomerCareProvider(SdkModule instance,
      CustomerCareHttpAdapter httpAdapter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null provider.
    return Preconditions.checkNotNullFromProvides(instance.createCustomerCareProvider(httpAdapter));
  }

  public CustomerCareProviderFactory(SdkModule module,
      Provider<CustomerCareHttpAdapter> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }
}
