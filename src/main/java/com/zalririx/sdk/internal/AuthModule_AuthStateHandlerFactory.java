/*
 * Produces an AuthStateHandler by delegating to AuthModule. Outside code can obtain the factory
 * only through create, since the constructor is private. Each get resolves six providers in
 * parameter order, casts them, and passes them with the module to the static authStateHandler.
 * That method calls the module and rejects a null result. The static method can also be called
 * directly by code that already holds the resolved values.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import com.zalririx.sdk.internal.utils.AuthStateHandler;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import com.zalririx.sdk.internal.utils.TokenStorage;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthModule_AuthStateHandlerFactory implements Provider {
  /**
   * The module's authStateHandler runs again on every get. Whether callers share one handler or
   * get a fresh one is therefore decided by that module method, not by this factory.
   */
  private final AuthModule module;

  /**
   * Must yield the UserAuthorizationToken storage. Both storages are cast to raw TokenStorage, so
   * swapping this provider with oidcTokenStorageProvider compiles and passes the casts unnoticed.
   */
  private final Provider tokenStorageProvider;

  private final Provider oidcTokenStorageProvider;

  private final Provider sessionProvider;

  private final Provider unauthorizedContextProvider;

  private final Provider sdkScopeProvider;

  private final Provider dispatcherProvider;

  private AuthModule_AuthStateHandlerFactory(AuthModule module,
      Provider tokenStorageProvider,
      Provider oidcTokenStorageProvider,
      Provider sessionProvider,
      Provider unauthorizedContextProvider,
      Provider sdkScopeProvider, Provider dispatcherProvider) {
    this.module = module;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.sessionProvider = sessionProvider;
    this.unauthorizedContextProvider = unauthorizedContextProvider;
    this.sdkScopeProvider = sdkScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthStateHandler get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order. A
    // provider that throws stops the later ones from being queried.
    return authStateHandler(module, (TokenStorage) tokenStorageProvider.get(), (TokenStorage) oidcTokenStorageProvider.get(), (Session) sessionProvider.get(), (UnauthorizedContext) unauthorizedContextProvider.get(), (CoroutineScope) sdkScopeProvider.get(), (DispatcherProvider) dispatcherProvider.get());
  }

  public static AuthModule_AuthStateHandlerFactory create(AuthModule module,
      Provider tokenStorageProvider,
      Provider oidcTokenStorageProvider,
      Provider sessionProvider,
      Provider unauthorizedContextProvider,
      Provider sdkScopeProvider,
      Provider dispatcherProvider) {
    return new AuthModule_AuthStateHandlerFactory(module, tokenStorageProvider, oidcTokenStorageProvider, sessionProvider, unauthorizedContextProvider, sdkScopeProvider, dispatcherProvider);
  }

  public static AuthStateHandler authStateHandler(AuthModule instance,
      TokenStorage<UserAuthorizationToken> tokenStorage,
      TokenStorage<OpenIdConnectAccessToken> oidcTokenStorage, Session session,
      UnauthorizedContext unauthorizedContext, CoroutineScope sdkScope,
      DispatcherProvider dispatcherProvider) {
    AuthStateHandler handler = instance.authStateHandler(tokenStorage, oidcTokenStorage, session, unauthorizedContext, sdkScope, dispatcherProvider);
    // Throws NullPointerException if the module returned null, so get never yields a null handler.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
