/*
 * Supplies the ZalririxApiRequestBuilder that AuthModule assembles from four inputs: SDK
 * parameters, a user token storage, a refreshable token loader and a user agent factory. Outside
 * code gets the factory only through create, as the constructor is private. Each get resolves the
 * four providers in order, casts them, and hands them with the module to the static
 * ftqApiRequestBuilder, which runs the module method and rejects a null builder. Callers holding
 * resolved values may call that static method directly.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder;
import com.zalririx.sdk.internal.domains.UserAgentFactory;
import com.zalririx.sdk.internal.oidc.RefreshableTokenLoader;
import com.zalririx.sdk.internal.services.http.SdkParametersProvider;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthModule_FtqApiRequestBuilderFactory implements Provider {
  private final AuthModule module;

  private final Provider sdkParametersProvider;

  /**
   * Must yield the UserAuthorizationToken storage. The raw TokenStorage cast cannot check the
   * element type, so a storage of another token type would get past get unnoticed.
   */
  private final Provider tokenStorageProvider;

  private final Provider tokenLoaderProvider;

  private final Provider userAgentFactoryProvider;

  private AuthModule_FtqApiRequestBuilderFactory(AuthModule module,
      Provider sdkParametersProvider,
      Provider tokenStorageProvider,
      Provider tokenLoaderProvider,
      Provider userAgentFactoryProvider) {
    this.module = module;
    this.sdkParametersProvider = sdkParametersProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.tokenLoaderProvider = tokenLoaderProvider;
    this.userAgentFactoryProvider = userAgentFactoryProvider;
  }

  @Override
  public ZalririxApiRequestBuilder get() {
    // The module method runs on every get, so whether builders are shared depends on AuthModule.
    return ftqApiRequestBuilder(module, (SdkParametersProvider) sdkParametersProvider.get(), (TokenStorage) tokenStorageProvider.get(), (RefreshableTokenLoader) tokenLoaderProvider.get(), (UserAgentFactory) userAgentFactoryProvider.get());
  }

  public static AuthModule_FtqApiRequestBuilderFactory create(AuthModule module,
      Provider sdkParametersProvider,
      Provider tokenStorageProvider,
      Provider tokenLoaderProvider,
      Provider userAgentFactoryProvider) {
    return new AuthModule_FtqApiRequestBuilderFactory(module, sdkParametersProvider, tokenStorageProvider, tokenLoaderProvider, userAgentFactoryProvider);
  }

  public static ZalririxApiRequestBuilder ftqApiRequestBuilder(AuthModule instance,
      SdkParametersProvider sdkParametersProvider,
      TokenStorage<UserAuthorizationToken> tokenStorage, RefreshableTokenLoader tokenLoader,
      UserAgentFactory userAgentFactory) {
    ZalririxApiRequestBuilder builder = instance.ftqApiRequestBuilder(sdkParametersProvider, tokenStorage, tokenLoader, userAgentFactory);
    // Throws NullPointerException if the module produced null.
    Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }
}
