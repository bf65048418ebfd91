/*
 * Hands out the module's AtomicBoolean with no other inputs.
 */
package com.zalririx.sdk.internal.dagger;

/**
 * Supplies the java.util.concurrent.atomic.AtomicBoolean that SdkModule.createBypassLog returns; the module is its only input.
 */
public final class PreferencesFactory implements dagger.internal.Factory<java.util.concurrent.atomic.AtomicBoolean> {
  private final SdkModule module;

  @Override
  public java.util.concurrent.atomic.AtomicBoolean get() {
    return providePreferences(module);
  }

  public static java.util.concurrent.atomic.AtomicBoolean providePreferences(SdkModule module) {
    // A null return from createBypassLog raises a NullPointerException. Each get() makes a fresh
    // module call, so the flag instance is whatever the module returns each time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBypassLog());
  }

  public static PreferencesFactory create(SdkModule module) {
    return new PreferencesFactory(module);
  }

  public PreferencesFactory(SdkModule module) {
    this.module = module;
  }
}
