/*
 * Supplies AuthModule's JsonProvider on every get through a static helper that throws
 * NullPointerException on a null result. The factory has no other inputs, and outside code builds
 * it only through create.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.utils.JsonProvider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthModule_JsonProviderFactory implements Provider {
  private final AuthModule module;

  private AuthModule_JsonProviderFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public JsonProvider get() {
    return jsonProvider(module);
  }

  public static AuthModule_JsonProviderFactory create(AuthModule module) {
    return new AuthModule_JsonProviderFactory(module);
  }

  public static JsonProvider jsonProvider(AuthModule instance) {
    JsonProvider provider = instance.jsonProvider();
    // Guards callers from receiving null from the module.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
