/*
 * Builds the Retrofit client from the SDK parameters and three interceptors. get() pulls each of
 * the four from its provider, casts it to its concrete type and passes all four in a fixed order
 * to the module's client builder. The static provideApiClient does the same module call for
 * callers that already hold the values. No result is stored, so each get() yields whatever the
 * module returns on that call.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the Retrofit from the SDK parameters and three interceptors via
 * createServerClockHttpClient.
 */
public final class ApiClientFactory implements Factory<Retrofit> {
  private final SdkModule component;

  private final Provider parametersProvider;

  /**
   * Despite its name, this provider must yield a ServerClockInterceptor, because get() casts it to
   * that type.
   */
  private final Provider authInterceptorProvider;

  /**
   * Must yield a HeadersInterceptor; the cast in get() throws ClassCastException otherwise.
   */
  private final Provider loggingInterceptorProvider;

  /**
   * Must yield an SdkHeadersInterceptor, which is passed last to createServerClockHttpClient.
   */
  private final Provider retryInterceptorProvider;

  public ApiClientFactory(
      SdkModule component,
      Provider parametersProvider,
      Provider authInterceptorProvider,
      Provider loggingInterceptorProvider,
      Provider retryInterceptorProvider) {
    this.component = component;
    this.parametersProvider = parametersProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    return provideApiClient(
        component,
        (ZalririxSdkParameters) parametersProvider.get(),
        (ServerClockInterceptor) authInterceptorProvider.get(),
        (HeadersInterceptor) loggingInterceptorProvider.get(),
        (SdkHeadersInterceptor) retryInterceptorProvider.get());
  }

  public static ApiClientFactory create(
      SdkModule component,
      Provider parametersProvider,
      Provider authInterceptorProvider,
      Provider loggingInterceptorProvider,
      Provider retryInterceptorProvider) {
    return new ApiClientFactory(
        component,
        parametersProvider,
        authInterceptorProvider,
        loggingInterceptorProvider,
        retryInterceptorProvider);
  }

  public static Retrofit provideApiClient(
      SdkModule instance,
      ZalririxSdkParameters parameters,
      ServerClockInterceptor aInterceptor,
      HeadersInterceptor lInterceptor,
      SdkHeadersInterceptor rInterceptor) {
    // The arguments go in the order parameters, clock interceptor, headers interceptor, then SDK
    // headers interceptor. A null client throws NullPointerException.
    return Preconditions.checkNotNull(instance.createServerClockHttpClient(parameters, aInterceptor, lInterceptor, rInterceptor));
  }
}
