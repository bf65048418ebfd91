/*
 * Supplies the TokenStorage for UserAuthorizationToken values by resolving the
 * SharedPreferencesProvider and calling AuthModule.tokenStorage. The static helper rejects a null
 * result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider;
import com.zalririx.sdk.internal.utils.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_TokenStorageFactory implements Factory<TokenStorage<UserAuthorizationToken>> {
  private final AuthModule module;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private AuthModule_TokenStorageFactory(AuthModule module,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenStorage<UserAuthorizationToken> get() {
    // Uses the same SharedPreferencesProvider dependency as the OpenID Connect storage factory,
    // but the module's tokenStorage method decides which storage is returned. Nothing is cached
    // here, so each get() asks the module again.
    return tokenStorage(module, sharedPreferencesProvider.get());
  }

  public static AuthModule_TokenStorageFactory create(AuthModule module,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
    return new AuthModule_TokenStorageFactory(module, sharedPreferencesProvider);
  }

  public static TokenStorage<UserAuthorizationToken> tokenStorage(AuthModule instance,
      SharedPreferencesProvider sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.tokenStorage(sharedPreferencesProvider));
  }
}
