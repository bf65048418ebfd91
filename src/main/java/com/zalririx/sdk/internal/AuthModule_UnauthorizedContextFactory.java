/*
 * Supplies the UnauthorizedContext by combining a device id string with an
 * OpenIdConnectAuthenticator through AuthModule.unauthorizedContext. The factory is built only via
 * create. Each get() resolves both providers and calls the module again, and a null result is
 * rejected.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_UnauthorizedContextFactory implements Factory<UnauthorizedContext> {
  private final AuthModule module;

  // The type is only Provider<String>, so any string provider compiles here, and the caller of
  // create must pass the device id binding.
  private final Provider<String> deviceIdProvider;

  private final Provider<OpenIdConnectAuthenticator> openIdConnectAuthenticatorProvider;

  private AuthModule_UnauthorizedContextFactory(AuthModule module,
      Provider<String> deviceIdProvider,
      Provider<OpenIdConnectAuthenticator> openIdConnectAuthenticatorProvider) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
    this.openIdConnectAuthenticatorProvider = openIdConnectAuthenticatorProvider;
  }

  @Override
  public UnauthorizedContext get() {
    // The authenticator provider is resolved on every call, so whether this context shares an
    // authenticator with other consumers depends on how that provider is bound, not on this
    // factory.
    return unauthorizedContext(module, deviceIdProvider.get(), openIdConnectAuthenticatorProvider.get());
  }

  public static AuthModule_UnauthorizedContextFactory create(AuthModule module,
      Provider<String> deviceIdProvider,
      Provider<OpenIdConnectAuthenticator> openIdConnectAuthenticatorProvider) {
    return new AuthModule_UnauthorizedContextFactory(module, deviceIdProvider, openIdConnectAuthenticatorProvider);
  }

  // Static entry point for callers that already hold both values. A null UnauthorizedContext from
  // the module fails here with NullPointerException.
  public static UnauthorizedContext unauthorizedContext(AuthModule instance, String deviceId,
      OpenIdConnectAuthenticator openIdConnectAuthenticator) {
    return Preconditions.checkNotNullFromProvides(instance.unauthorizedContext(deviceId, openIdConnectAuthenticator));
  }
}
