/*
 * Turns the SDK parameters into an HttpRequestConfig through the module each time get() runs. The
 * static provideHttpAdapter does the same for callers that already hold the parameters.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.adapters.https.HttpRequestConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides HttpRequestConfig derived from ZalririxSdkParameters. parametersProvider must yield that
 * type, or get() throws ClassCastException.
 */
public final class HttpAdapterFactory3 implements Factory<HttpRequestConfig> {
  private final SdkModule component;

  private final Provider parametersProvider;

  public HttpAdapterFactory3(SdkModule component, Provider parametersProvider) {
    this.component = component;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public HttpRequestConfig get() {
    // The parameters are fetched on each call, so each config reflects whatever the provider
    // returns at that moment.
    return provideHttpAdapter(
        component, (ZalririxSdkParameters) parametersProvider.get());
  }

  public static HttpAdapterFactory3 create(
      SdkModule component, Provider parametersProvider) {
    return new HttpAdapterFactory3(component, parametersProvider);
  }

  public static HttpRequestConfig provideHttpAdapter(
      SdkModule instance, ZalririxSdkParameters parameters) {
    // A null configuration throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.createHttpRequestConfiguration(parameters));
  }
}
