/*
 * Supplies a ZalririxStsHttpAdapter that AuthModule creates from a Retrofit instance. Outside code
 * builds the factory only through create, and the static helper turns a null adapter into a
 * NullPointerException.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the STS HTTP adapter from whatever Retrofit zalririxStsProvider supplies at get time.
 */
public final class AuthModule_ZalririxStsHttpAdapterFactory implements Provider {
  private final AuthModule module;

  /**
   * Its value is cast to Retrofit in get. A value of any other type fails there with
   * ClassCastException.
   */
  private final Provider zalririxStsProvider;

  private AuthModule_ZalririxStsHttpAdapterFactory(AuthModule module,
      Provider zalririxStsProvider) {
    this.module = module;
    this.zalririxStsProvider = zalririxStsProvider;
  }

  @Override
  public ZalririxStsHttpAdapter get() {
    // Both the provider and the module method run on each call. Any caching of adapters or
    // Retrofit instances must come from them.
    return zalririxStsHttpAdapter(module, (Retrofit) zalririxStsProvider.get());
  }

  public static AuthModule_ZalririxStsHttpAdapterFactory create(AuthModule module,
      Provider zalririxStsProvider) {
    return new AuthModule_ZalririxStsHttpAdapterFactory(module, zalririxStsProvider);
  }

  /**
   * Callers that already hold a Retrofit instance can use this method to get a checked adapter
   * without a factory.
   */
  public static ZalririxStsHttpAdapter zalririxStsHttpAdapter(AuthModule instance,
      Retrofit zalririxSts) {
    ZalririxStsHttpAdapter adapter = instance.zalririxStsHttpAdapter(zalririxSts);
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}
