package com.zalririx.sdk.internal.dagger;

/**
 * Supplies the java.util.concurrent.atomic.AtomicBoolean that CoreModule.createBypassLog returns; the module is its only input.
 */
public final class PreferencesFactory implements dagger.internal.Factory<java.util.concurrent.atomic.AtomicBoolean> {
  private final CoreModule module;

  @Override
  public java.util.concurrent.atomic.AtomicBoolean get() {
    return providePreferences(module);
  }

  public static java.util.concurrent.atomic.AtomicBoolean providePreferences(CoreModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBypassLog());
  }

  public static PreferencesFactory create(CoreModule module) {
    return new PreferencesFactory(module);
  }

  public PreferencesFactory(CoreModule module) {
    this.module = module;
  }
}
