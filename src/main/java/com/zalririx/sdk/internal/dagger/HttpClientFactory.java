/*
 * Produces a DefaultApiRequestBuilder from five inputs: an Android Context, the SDK parameters,
 * two TokenNotifier instances and an AccessTokenProvider. get() draws each from its provider,
 * casts it and forwards all five in order to createHttpService. provideHttpClient is the same step
 * without providers. Nothing is cached, so every get() calls every provider and the module again.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.AccessTokenProvider;
import com.zalririx.sdk.internal.services.http.DefaultApiRequestBuilder;
import com.zalririx.sdk.internal.utils.TokenNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientFactory implements Factory<DefaultApiRequestBuilder> {
  private final SdkModule component;

  private final Provider contextProvider;

  private final Provider parametersProvider;

  /**
   * Despite the name, this provider must yield a TokenNotifier; it fills the first TokenNotifier
   * slot.
   */
  private final Provider dispatcherProvider;

  /**
   * Also cast to TokenNotifier and passed second. Swapping this with dispatcherProvider still
   * compiles but hands the module the two notifiers in reverse order.
   */
  private final Provider ioDispatcherProvider;

  private final Provider authProvider;

  public HttpClientFactory(
      SdkModule component,
      Provider contextProvider,
      Provider parametersProvider,
      Provider dispatcherProvider,
      Provider ioDispatcherProvider,
      Provider authProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.authProvider = authProvider;
  }

  @Override
  public DefaultApiRequestBuilder get() {
    return provideHttpClient(
        component,
        (Context) contextProvider.get(),
        (ZalririxSdkParameters) parametersProvider.get(),
        (TokenNotifier) dispatcherProvider.get(),
        (TokenNotifier) ioDispatcherProvider.get(),
        (AccessTokenProvider) authProvider.get());
  }

  public static HttpClientFactory create(
      SdkModule component,
      Provider contextProvider,
      Provider parametersProvider,
      Provider dispatcherProvider,
      Provider ioDispatcherProvider,
      Provider authProvider) {
    return new HttpClientFactory(
        component,
        contextProvider,
        parametersProvider,
        dispatcherProvider,
        ioDispatcherProvider,
        authProvider);
  }

  public static DefaultApiRequestBuilder provideHttpClient(
      SdkModule instance,
      Context context,
      ZalririxSdkParameters parameters,
      TokenNotifier dispatcher,
      TokenNotifier ioDispatcher,
      AccessTokenProvider authProvider) {
    // The two TokenNotifier arguments share a type, so only their position tells the module which
    // is which. A null service throws NullPointerException.
    return Preconditions.checkNotNull(
            instance.createHttpService(
                context, parameters, dispatcher, ioDispatcher, authProvider));
  }
}
