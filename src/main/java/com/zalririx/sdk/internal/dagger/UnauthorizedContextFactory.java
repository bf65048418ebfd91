/*
 * Builds an UnauthorizedContext from an AnonymousHttpAdapter, a String, a TokenNotifier and an
 * OpenIdConnectAuthenticator. get() pulls the four values from their providers in that order,
 * casts each and passes them to createUnauthorizedContext. provideUnauthorizedContext does only
 * the module step. Every get() repeats all provider calls.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter;
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator;
import com.zalririx.sdk.internal.utils.TokenNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnauthorizedContextFactory implements Factory<UnauthorizedContext> {
  private final SdkModule component;

  private final Provider adapterProvider;

  /**
   * Must yield a String. The cast in get() throws ClassCastException on any other type, while a
   * null passes the cast.
   */
  private final Provider tokenProvider;

  /**
   * Must yield a TokenNotifier, the third argument to the module.
   */
  private final Provider dispatcherProvider;

  /**
   * Must yield an OpenIdConnectAuthenticator, which is passed last.
   */
  private final Provider oidcProvider;

  public UnauthorizedContextFactory(
      SdkModule component,
      Provider adapterProvider,
      Provider tokenProvider,
      Provider dispatcherProvider,
      Provider oidcProvider) {
    this.component = component;
    this.adapterProvider = adapterProvider;
    this.tokenProvider = tokenProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.oidcProvider = oidcProvider;
  }

  @Override
  public UnauthorizedContext get() {
    return provideUnauthorizedContext(
        component,
        (AnonymousHttpAdapter) adapterProvider.get(),
        (String) tokenProvider.get(),
        (TokenNotifier) dispatcherProvider.get(),
        (OpenIdConnectAuthenticator) oidcProvider.get());
  }

  public static UnauthorizedContextFactory create(
      SdkModule component,
      Provider adapterProvider,
      Provider tokenProvider,
      Provider dispatcherProvider,
      Provider oidcProvider) {
    return new UnauthorizedContextFactory(
        component, adapterProvider, tokenProvider, dispatcherProvider, oidcProvider);
  }

  public static UnauthorizedContext provideUnauthorizedContext(
      SdkModule instance,
      AnonymousHttpAdapter client,
      String video,
      TokenNotifier hls,
      OpenIdConnectAuthenticator sts) {
    // The parameters video, hls and sts carry the String, the TokenNotifier and the authenticator
    // in that order. A null context throws NullPointerException.
    return Preconditions.checkNotNull(instance.createUnauthorizedContext(client, video, hls, sts));
  }
}
