/*
 * Supplies an SdkHeadersInterceptor, the type ApiClientFactory passes last when building the
 * Retrofit client. It is derived only from the SDK parameters.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SdkHeadersInterceptor from ZalririxSdkParameters alone. Each get() asks the module again
 * with whatever parametersProvider returns at that moment.
 */
public final class InterceptorFactory2 implements Factory<SdkHeadersInterceptor> {
  private final SdkModule component;

  private final Provider parametersProvider;

  public InterceptorFactory2(SdkModule component, Provider parametersProvider) {
    this.component = component;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public SdkHeadersInterceptor get() {
    // The raw provider result is cast to ZalririxSdkParameters, so a mis-typed binding throws
    // ClassCastException here.
    return provideInterceptor(component, (ZalririxSdkParameters) parametersProvider.get());
  }

  public static InterceptorFactory2 create(SdkModule component, Provider parametersProvider) {
    return new InterceptorFactory2(component, parametersProvider);
  }

  public static SdkHeadersInterceptor provideInterceptor(
      SdkModule instance, ZalririxSdkParameters parameters) {
    // The module builds it through createFtqHeadersInterceptor. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createFtqHeadersInterceptor(parameters));
  }
}
