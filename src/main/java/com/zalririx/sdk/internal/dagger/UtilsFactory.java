package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.TokenNotifier;

/**
 * Has no providers; each get() calls module.createTokenStorage() again for a fresh TokenNotifier.
 */
public final class UtilsFactory implements dagger.internal.Factory {
  private final CoreModule module;

  @Override
  public TokenNotifier get() {
    return provide(module);
  }

  public static UtilsFactory create(CoreModule module) {
    return new UtilsFactory(module);
  }

  public UtilsFactory(CoreModule module) {
    this.module = module;
  }

  public static TokenNotifier provide(CoreModule module) {
    return (TokenNotifier) dagger.internal.Preconditions.checkNotNullFromProvides(module.createTokenStorage());
  }
}
