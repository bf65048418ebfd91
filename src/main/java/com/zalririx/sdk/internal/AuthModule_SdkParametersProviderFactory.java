/*
 * Passes the module's ZalririxSdkParameters binding through AuthModule.sdkParametersProvider, so
 * code that asks for an SdkParametersProvider can reach the parameters. The factory can only be
 * built through create.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.services.http.SdkParametersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that wraps ZalririxSdkParameters into an SdkParametersProvider through the module.
 * Each get() fetches the parameters again and builds a new wrapper.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_SdkParametersProviderFactory implements Factory<SdkParametersProvider> {
  private final AuthModule module;

  private final Provider<ZalririxSdkParameters> sdkParametersProvider;

  private AuthModule_SdkParametersProviderFactory(AuthModule module,
      Provider<ZalririxSdkParameters> sdkParametersProvider) {
    this.module = module;
    this.sdkParametersProvider = sdkParametersProvider;
  }

  @Override
  public SdkParametersProvider get() {
    // The field and the static helper share the name sdkParametersProvider. In this call, the
    // outer name is the static method and the argument is the field's Provider being resolved.
    return sdkParametersProvider(module, sdkParametersProvider.get());
  }

  public static AuthModule_SdkParametersProviderFactory create(AuthModule module,
      Provider<ZalririxSdkParameters> sdkParametersProvider) {
    return new AuthModule_SdkParametersProviderFactory(module, sdkParametersProvider);
  }

  public static SdkParametersProvider sdkParametersProvider(AuthModule instance,
      ZalririxSdkParameters sdkParameters) {
    // A null from the module method becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.sdkParametersProvider(sdkParameters));
  }
}
