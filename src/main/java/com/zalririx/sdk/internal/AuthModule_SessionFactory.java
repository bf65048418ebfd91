/*
 * Supplies the Session by resolving SDK parameters, two token storages, a ControlledRunner and the
 * STS HTTP adapter, then passing them to AuthModule.session. The provider fields use raw types
 * while the static session method takes typed parameters, so get() relies on unchecked conversion,
 * which is why rawtypes and unchecked warnings are suppressed. Each get() resolves all five
 * providers again and calls the module anew.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter;
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.ControlledRunner;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_SessionFactory implements Factory<Session> {
  private final AuthModule module;

  private final Provider<ZalririxSdkParameters> sdkParametersProvider;

  // Both token storage providers share the raw type Provider<TokenStorage>, so the compiler cannot
  // catch them being swapped. This one feeds the TokenStorage<?> parameter.
  private final Provider<TokenStorage> tokenStorageProvider;

  // Feeds the TokenStorage<OpenIdConnectAccessToken> parameter. Its element type is only assumed
  // when the raw value is passed to session, not checked.
  private final Provider<TokenStorage> oidcTokenStorageProvider;

  private final Provider<ControlledRunner> controlledRunnerProvider;

  private final Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider;

  private AuthModule_SessionFactory(AuthModule module,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<TokenStorage> oidcTokenStorageProvider,
      Provider<ControlledRunner> controlledRunnerProvider,
      Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider) {
    this.module = module;
    this.sdkParametersProvider = sdkParametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.controlledRunnerProvider = controlledRunnerProvider;
    this.stsHttpAdapterProvider = stsHttpAdapterProvider;
  }

  @Override
  public Session get() {
    // Argument position is the only thing pairing each raw storage and the raw runner with its
    // typed parameter, so this order must match session's signature.
    return session(module, sdkParametersProvider.get(), tokenStorageProvider.get(), oidcTokenStorageProvider.get(), controlledRunnerProvider.get(), stsHttpAdapterProvider.get());
  }

  public static AuthModule_SessionFactory create(AuthModule module,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<TokenStorage> oidcTokenStorageProvider,
      Provider<ControlledRunner> controlledRunnerProvider,
      Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider) {
    return new AuthModule_SessionFactory(module, sdkParametersProvider, tokenStorageProvider, oidcTokenStorageProvider, controlledRunnerProvider, stsHttpAdapterProvider);
  }

  // Typed signature of the module method. checkNotNullFromProvides throws if session returns null.
  public static Session session(AuthModule instance, ZalririxSdkParameters sdkParameters,
      TokenStorage<?> tokenStorage, TokenStorage<OpenIdConnectAccessToken> oidcTokenStorage,
      ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult> controlledRunner,
      ZalririxStsHttpAdapter stsHttpAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.session(sdkParameters, tokenStorage, oidcTokenStorage, controlledRunner, stsHttpAdapter));
  }
}
