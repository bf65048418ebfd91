/*
 * Builds the Retrofit instance by calling SdkModule.createStsHttpClient with the SDK parameters
 * and the header interceptor pulled from providers at each get(); nothing is cached, so repeated
 * calls request a new build from the module.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies the Retrofit binding through createStsHttpClient, combining the SDK parameters with an
 * SdkHeadersInterceptor. HttpAdapterFactory2 consumes an Retrofit of this type.
 */
public final class TokenInterceptorClientFactory implements Factory<Retrofit> {
  private final SdkModule module;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  /**
   * interceptorProvider supplies the SdkHeadersInterceptor that the module receives alongside the
   * parameters.
   */
  private final Provider<SdkHeadersInterceptor> interceptorProvider;

  @Override
  public Retrofit get() {
    // Parameters are resolved before the interceptor because Java evaluates arguments left to
    // right.
    return provideHttpClient(module, parametersProvider.get(), interceptorProvider.get());
  }

  public static TokenInterceptorClientFactory create(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<SdkHeadersInterceptor> interceptorProvider) {
    return new TokenInterceptorClientFactory(module, parametersProvider, interceptorProvider);
  }

  public static Retrofit provideHttpClient(SdkModule instance,
      ZalririxSdkParameters parameters, SdkHeadersInterceptor interceptor) {
    // A null client from the module throws NullPointerException rather than reaching HTTP adapters
    // such as the events adapter.
    return Preconditions.checkNotNullFromProvides(instance.createStsHttpClient(parameters, interceptor));
  }

  public TokenInterceptorClientFactory(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<SdkHeadersInterceptor> interceptorProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.interceptorProvider = interceptorProvider;
  }
}
