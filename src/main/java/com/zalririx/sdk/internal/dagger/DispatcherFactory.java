/*
 * Supplies a TokenNotifier from SdkModule.createUatTokenStorage, which takes no inputs, so get()
 * depends only on the module and returns whatever it builds on each call.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.TokenNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherFactory implements Factory<TokenNotifier> {
  private final SdkModule module;

  @Override
  public TokenNotifier get() {
    return provideDispatcher(module);
  }

  public static DispatcherFactory create(SdkModule module) {
    return new DispatcherFactory(module);
  }

  public DispatcherFactory(SdkModule module) {
    this.module = module;
  }

  public static TokenNotifier provideDispatcher(SdkModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createUatTokenStorage());
  }
}
