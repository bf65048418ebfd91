package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import com.zalririx.sdk.internal.utils.AuthStateHandler;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import com.zalririx.sdk.internal.utils.TokenStorage;

import unnamed.db2;
import unnamed.go8;
import unnamed.gx9;

/**
 * Delegates to AuthModule.authStateHandler. The module is fixed at creation, while all six
 * dependencies are fetched from their providers again on each get.
 */
public final class AuthModule_AuthStateHandlerFactory implements gx9 {
  private final AuthModule module;

  private final gx9 tokenStorageProvider;

  private final gx9 oidcTokenStorageProvider;

  private final gx9 sessionProvider;

  private final gx9 unauthorizedContextProvider;

  private final gx9 sdkScopeProvider;

  private final gx9 dispatcherProvider;

  /**
   * Private, so instances come only from create.
   */
  private AuthModule_AuthStateHandlerFactory(AuthModule module,
      gx9 tokenStorageProvider,
      gx9 oidcTokenStorageProvider,
      gx9 sessionProvider,
      gx9 unauthorizedContextProvider,
      gx9 sdkScopeProvider, gx9 dispatcherProvider) {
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
    // Both storage providers are cast to the raw TokenStorage. Swapping tokenStorageProvider and
    // oidcTokenStorageProvider therefore still compiles but hands over the wrong token type.
    return authStateHandler(module, (TokenStorage) tokenStorageProvider.get(), (TokenStorage) oidcTokenStorageProvider.get(), (Session) sessionProvider.get(), (UnauthorizedContext) unauthorizedContextProvider.get(), (db2) sdkScopeProvider.get(), (DispatcherProvider) dispatcherProvider.get());
  }

  public static AuthModule_AuthStateHandlerFactory create(AuthModule module,
      gx9 tokenStorageProvider,
      gx9 oidcTokenStorageProvider,
      gx9 sessionProvider,
      gx9 unauthorizedContextProvider,
      gx9 sdkScopeProvider,
      gx9 dispatcherProvider) {
    return new AuthModule_AuthStateHandlerFactory(module, tokenStorageProvider, oidcTokenStorageProvider, sessionProvider, unauthorizedContextProvider, sdkScopeProvider, dispatcherProvider);
  }

  /**
   * Static entry point for callers that already hold the dependencies and need no providers.
   */
  public static AuthStateHandler authStateHandler(AuthModule instance,
      TokenStorage<UserAuthorizationToken> tokenStorage,
      TokenStorage<OpenIdConnectAccessToken> oidcTokenStorage, Session session,
      UnauthorizedContext unauthorizedContext, db2 sdkScope,
      DispatcherProvider dispatcherProvider) {
    AuthStateHandler handler = instance.authStateHandler(tokenStorage, oidcTokenStorage, session, unauthorizedContext, sdkScope, dispatcherProvider);
    // The handler goes through go8.d before the same reference is returned.
    go8.d(handler);
    return handler;
  }
}
