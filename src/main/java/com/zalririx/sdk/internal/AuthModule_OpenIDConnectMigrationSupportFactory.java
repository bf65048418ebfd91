/*
 * Supplies OpenIDConnectMigrationSupport, which AuthModule builds from seven inputs: SDK
 * parameters, two token storages, a device id repository, a Retrofit instance, the session and a
 * coroutine scope. Outside code builds the factory only through create, as the constructor is
 * private. Each get resolves all seven providers in field order, casts them, and passes them to
 * the static openIDConnectMigrationSupport, which calls the module and rejects a null result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.utils.DeviceIdRepository;
import com.zalririx.sdk.internal.utils.TokenStorage;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthModule_OpenIDConnectMigrationSupportFactory implements Provider {
  private final AuthModule module;

  private final Provider sdkParametersProvider;

  /**
   * Must yield the UserAuthorizationToken storage, while oidcTokenStorageProvider must yield the
   * OpenIdConnectAccessToken one. Both are cast to raw TokenStorage, so swapping them compiles and
   * passes the casts.
   */
  private final Provider uatTokenStorageProvider;

  private final Provider oidcTokenStorageProvider;

  private final Provider deviceIdRepositoryProvider;

  /**
   * Its value is cast to Retrofit in get. A provider of any other type fails there with
   * ClassCastException.
   */
  private final Provider zalririxStsProvider;

  private final Provider sessionProvider;

  private final Provider sdkScopeProvider;

  private AuthModule_OpenIDConnectMigrationSupportFactory(AuthModule module,
      Provider sdkParametersProvider,
      Provider uatTokenStorageProvider,
      Provider oidcTokenStorageProvider,
      Provider deviceIdRepositoryProvider,
      Provider zalririxStsProvider, Provider sessionProvider,
      Provider sdkScopeProvider) {
    this.module = module;
    this.sdkParametersProvider = sdkParametersProvider;
    this.uatTokenStorageProvider = uatTokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.deviceIdRepositoryProvider = deviceIdRepositoryProvider;
    this.zalririxStsProvider = zalririxStsProvider;
    this.sessionProvider = sessionProvider;
    this.sdkScopeProvider = sdkScopeProvider;
  }

  @Override
  public OpenIDConnectMigrationSupport get() {
    // Every get queries all seven providers and re-runs the module method. Whether callers share
    // one migration support object therefore depends on the providers and AuthModule, not on this
    // factory.
    return openIDConnectMigrationSupport(module, (ZalririxSdkParameters) sdkParametersProvider.get(), (TokenStorage) uatTokenStorageProvider.get(), (TokenStorage) oidcTokenStorageProvider.get(), (DeviceIdRepository) deviceIdRepositoryProvider.get(), (Retrofit) zalririxStsProvider.get(), (Session) sessionProvider.get(), (CoroutineScope) sdkScopeProvider.get());
  }

  public static AuthModule_OpenIDConnectMigrationSupportFactory create(AuthModule module,
      Provider sdkParametersProvider,
      Provider uatTokenStorageProvider,
      Provider oidcTokenStorageProvider,
      Provider deviceIdRepositoryProvider,
      Provider zalririxStsProvider, Provider sessionProvider,
      Provider sdkScopeProvider) {
    return new AuthModule_OpenIDConnectMigrationSupportFactory(module, sdkParametersProvider, uatTokenStorageProvider, oidcTokenStorageProvider, deviceIdRepositoryProvider, zalririxStsProvider, sessionProvider, sdkScopeProvider);
  }

  public static OpenIDConnectMigrationSupport openIDConnectMigrationSupport(AuthModule instance,
      ZalririxSdkParameters sdkParameters, TokenStorage<UserAuthorizationToken> uatTokenStorage,
      TokenStorage<OpenIdConnectAccessToken> oidcTokenStorage,
      DeviceIdRepository deviceIdRepository, Retrofit zalririxSts, Session session,
      CoroutineScope sdkScope) {
    OpenIDConnectMigrationSupport support = instance.openIDConnectMigrationSupport(sdkParameters, uatTokenStorage, oidcTokenStorage, deviceIdRepository, zalririxSts, session, sdkScope);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(support);
    return support;
  }
}
