/*
 * Supplies the TokenStorage for OpenIdConnectAccessToken values by passing the resolved
 * SharedPreferencesProvider to AuthModule.openIdConnectTokenStorage. It is built only through
 * create. Each get() resolves the provider and calls the module again, and the static helper
 * rejects a null result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_OpenIdConnectTokenStorageFactory implements Factory<TokenStorage<OpenIdConnectAccessToken>> {
  private final AuthModule module;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private AuthModule_OpenIdConnectTokenStorageFactory(AuthModule module,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenStorage<OpenIdConnectAccessToken> get() {
    // Has the same shape as the user-token storage factory but calls openIdConnectTokenStorage, so
    // the two storages come from separate module methods even though both take a
    // SharedPreferencesProvider.
    return openIdConnectTokenStorage(module, sharedPreferencesProvider.get());
  }

  public static AuthModule_OpenIdConnectTokenStorageFactory create(AuthModule module,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
    return new AuthModule_OpenIdConnectTokenStorageFactory(module, sharedPreferencesProvider);
  }

  public static TokenStorage<OpenIdConnectAccessToken> openIdConnectTokenStorage(AuthModule instance,
      SharedPreferencesProvider sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.openIdConnectTokenStorage(sharedPreferencesProvider));
  }
}
