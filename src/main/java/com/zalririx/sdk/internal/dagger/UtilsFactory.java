/*
 * Supplies a TokenNotifier from SdkModule.createTokenStorage, which takes no inputs. Each get()
 * calls the module again and turns a null result into a NullPointerException.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.TokenNotifier;

public final class UtilsFactory implements dagger.internal.Factory {
  private final SdkModule module;

  @Override
  public TokenNotifier get() {
    return provide(module);
  }

  public static UtilsFactory create(SdkModule module) {
    return new UtilsFactory(module);
  }

  public UtilsFactory(SdkModule module) {
    this.module = module;
  }

  public static TokenNotifier provide(SdkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTokenStorage());
  }
}
