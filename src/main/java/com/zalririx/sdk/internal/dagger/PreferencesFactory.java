package com.zalririx.sdk.internal.dagger;

/**
 * Supplies the G2.a_2 that CoreModule.createBypassLog returns; the module is its only input.
 */
public final class PreferencesFactory implements dagger.internal.Factory<G2.a_2> {
  private final CoreModule module;

  @Override
  public G2.a_2 get() {
    return providePreferences(module);
  }

  public static G2.a_2 providePreferences(CoreModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBypassLog());
  }

  public static PreferencesFactory create(CoreModule module) {
    return new PreferencesFactory(module);
  }

  public PreferencesFactory(CoreModule module) {
    this.module = module;
  }
}
