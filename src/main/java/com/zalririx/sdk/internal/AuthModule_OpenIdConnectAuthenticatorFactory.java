/*
 * Supplies OpenIdConnectAuthenticator instances for Dagger by resolving five dependencies from
 * their providers and handing them to AuthModule.openIdConnectAuthenticator. The constructor is
 * private, so create is the only way to build the factory. Each get() resolves every provider
 * again and delegates to the static openIdConnectAuthenticator helper, which wraps the module call
 * in a null check. Nothing is cached here, so every get() runs the module method anew.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator;
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter;
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.services.oidc.AuthenticationSuccessReporter;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_OpenIdConnectAuthenticatorFactory implements Factory<OpenIdConnectAuthenticator> {
  // Module whose openIdConnectAuthenticator method does the actual construction; it is held so
  // each get() can call into it.
  private final AuthModule module;

  private final Provider<ZalririxSdkParameters> sdkParametersProvider;

  private final Provider<TokenStorage<OpenIdConnectAccessToken>> tokenStorageProvider;

  private final Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider;

  private final Provider<CoroutineScope> sdkScopeProvider;

  private final Provider<AuthenticationSuccessReporter> authenticationSuccessReporterProvider;

  private AuthModule_OpenIdConnectAuthenticatorFactory(AuthModule module,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<TokenStorage<OpenIdConnectAccessToken>> tokenStorageProvider,
      Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider,
      Provider<CoroutineScope> sdkScopeProvider,
      Provider<AuthenticationSuccessReporter> authenticationSuccessReporterProvider) {
    this.module = module;
    this.sdkParametersProvider = sdkParametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.stsHttpAdapterProvider = stsHttpAdapterProvider;
    this.sdkScopeProvider = sdkScopeProvider;
    this.authenticationSuccessReporterProvider = authenticationSuccessReporterProvider;
  }

  @Override
  public OpenIdConnectAuthenticator get() {
    // Providers are resolved left to right in the order the module method expects, and a provider
    // that throws stops the call before the module is reached.
    return openIdConnectAuthenticator(module, sdkParametersProvider.get(), tokenStorageProvider.get(), stsHttpAdapterProvider.get(), sdkScopeProvider.get(), authenticationSuccessReporterProvider.get());
  }

  public static AuthModule_OpenIdConnectAuthenticatorFactory create(AuthModule module,
      Provider<ZalririxSdkParameters> sdkParametersProvider,
      Provider<TokenStorage<OpenIdConnectAccessToken>> tokenStorageProvider,
      Provider<ZalririxStsHttpAdapter> stsHttpAdapterProvider,
      Provider<CoroutineScope> sdkScopeProvider,
      Provider<AuthenticationSuccessReporter> authenticationSuccessReporterProvider) {
    return new AuthModule_OpenIdConnectAuthenticatorFactory(module, sdkParametersProvider, tokenStorageProvider, stsHttpAdapterProvider, sdkScopeProvider, authenticationSuccessReporterProvider);
  }

  // Lets callers that already hold the dependencies reach the module method without a factory
  // instance. If the module returns null, checkNotNullFromProvides throws NullPointerException, so
  // a null is never handed out as an authenticator.
  public static OpenIdConnectAuthenticator openIdConnectAuthenticator(AuthModule instance,
      ZalririxSdkParameters sdkParameters,
      TokenStorage<OpenIdConnectAccessToken> tokenStorage,
      ZalririxStsHttpAdapter stsHttpAdapter, CoroutineScope sdkScope,
      AuthenticationSuccessReporter authenticationSuccessReporter) {
    return Preconditions.checkNotNullFromProvides(instance.openIdConnectAuthenticator(sdkParameters, tokenStorage, stsHttpAdapter, sdkScope, authenticationSuccessReporter));
  }
}
