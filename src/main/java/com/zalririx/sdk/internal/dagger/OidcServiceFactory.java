/*
 * Wires token handling into an OpenIdConnectAuthenticator. SDK parameters, a TokenNotifier, a
 * TokenService and a CoroutineScope are resolved in that order and passed by position to
 * SdkModule.createOpenIdConnectAuthenticator. The static provide does the actual construction and
 * can be called with ready instances. get() and create only adapt the raw providers.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TokenService;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator;
import com.zalririx.sdk.internal.utils.TokenNotifier;

/**
 * Builds OpenIdConnectAuthenticator via SdkModule.createOpenIdConnectAuthenticator. Each get()
 * queries the four providers anew and calls the module again.
 */
public final class OidcServiceFactory implements dagger.internal.Factory {
  private final SdkModule module;

  /**
   * Must yield ZalririxSdkParameters, the first argument after the module.
   */
  private final javax.inject.Provider parametersProvider;

  /**
   * Must yield a TokenNotifier, which is passed second as dataNotifier.
   */
  private final javax.inject.Provider dataProvider;

  /**
   * Must yield a TokenService, which is passed third.
   */
  private final javax.inject.Provider httpAdapterProvider;

  /**
   * Must yield an kotlinx.coroutines.CoroutineScope, passed last to the module.
   */
  private final javax.inject.Provider retryPolicyProvider;

  @Override
  public OpenIdConnectAuthenticator get() {
    return provide(module, (ZalririxSdkParameters) parametersProvider.get(), (TokenNotifier) dataProvider.get(), (TokenService) httpAdapterProvider.get(), (kotlinx.coroutines.CoroutineScope) retryPolicyProvider.get());
  }

  public static OidcServiceFactory create(SdkModule module,
      javax.inject.Provider parametersProvider, javax.inject.Provider dataProvider,
      javax.inject.Provider httpAdapterProvider,
      javax.inject.Provider retryPolicyProvider) {
    return new OidcServiceFactory(module, parametersProvider, dataProvider, httpAdapterProvider, retryPolicyProvider);
  }

  public static OpenIdConnectAuthenticator provide(SdkModule module,
      ZalririxSdkParameters parameters, TokenNotifier dataNotifier,
      TokenService tokenService, kotlinx.coroutines.CoroutineScope coroutineScope) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // authenticator never reaches callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOpenIdConnectAuthenticator(parameters, dataNotifier, tokenService, coroutineScope));
  }

  public OidcServiceFactory(SdkModule module,
      javax.inject.Provider parametersProvider, javax.inject.Provider dataProvider,
      javax.inject.Provider httpAdapterProvider,
      javax.inject.Provider retryPolicyProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.dataProvider = dataProvider;
    this.httpAdapterProvider = httpAdapterProvider;
    this.retryPolicyProvider = retryPolicyProvider;
  }
}
