/*
 * Supplies RefreshableTokenLoader instances by resolving token storage, the STS HTTP adapter, SDK
 * parameters, a ControlledRunner typed to Oauth2TokenResult and a CoroutineScope, then passing
 * them to AuthModule.refreshableTokenLoader. Because the constructor is private, create is the
 * only entry point. Every get() resolves all five providers again and calls the module method
 * anew. The static helper turns a null module result into a NullPointerException.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter;
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.ControlledRunner;
import com.zalririx.sdk.internal.oidc.RefreshableTokenLoader;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_RefreshableTokenLoaderFactory implements Factory<RefreshableTokenLoader> {
  private final AuthModule module;

  private final Provider<TokenStorage<OpenIdConnectAccessToken>> tokenStorageProvider;

  private final Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider;

  private final Provider<ZalririxSdkParameters> sdkParametersProvider;

  // The generic argument must match the Oauth2TokenResult runner that refreshableTokenLoader
  // expects, so a runner for any other result type would not compile here.
  private final Provider<ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult>> controlledRunnerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private AuthModule_RefreshableTokenLoaderFactory(AuthModule module,
      Provider<TokenStorage<OpenIdConnectAccessToken>> tokenStorageProvider,
      Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult>> controlledRunnerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.tokenStorageProvider = tokenStorageProvider;
    this.stsHttpAdapterProvider = stsHttpAdapterProvider;
    this.sdkParametersProvider = sdkParametersProvider;
    this.controlledRunnerProvider = controlledRunnerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public RefreshableTokenLoader get() {
    // This argument order differs from the authenticator factory, with storage before adapter
    // before parameters, and it must mirror refreshableTokenLoader's parameter list. Providers are
    // resolved left to right.
    return refreshableTokenLoader(module, tokenStorageProvider.get(), stsHttpAdapterProvider.get(), sdkParametersProvider.get(), controlledRunnerProvider.get(), coroutineScopeProvider.get());
  }

  public static AuthModule_RefreshableTokenLoaderFactory create(AuthModule module,
      Provider<TokenStorage<OpenIdConnectAccessToken>> tokenStorageProvider,
      Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult>> controlledRunnerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new AuthModule_RefreshableTokenLoaderFactory(module, tokenStorageProvider, stsHttpAdapterProvider, sdkParametersProvider, controlledRunnerProvider, coroutineScopeProvider);
  }

  // Static entry point for callers that already hold the dependencies. The null check after the
  // module call makes a null loader fail here rather than at its first use.
  public static RefreshableTokenLoader refreshableTokenLoader(AuthModule instance,
      TokenStorage<OpenIdConnectAccessToken> tokenStorage, ZalririxStsHttpAdapter stsHttpAdapter,
      ZalririxSdkParameters sdkParameters,
      ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult> controlledRunner,
      CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(instance.refreshableTokenLoader(tokenStorage, stsHttpAdapter, sdkParameters, controlledRunner, coroutineScope));
  }
}
