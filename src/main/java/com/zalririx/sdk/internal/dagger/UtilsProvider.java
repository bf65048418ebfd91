/*
 * Supplies the DispatcherProvider from AppModule.provideDispatcherProvider, which takes no
 * arguments, so this factory needs only the module and no other providers.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsProvider implements Factory<DispatcherProvider> {
  private final AppModule module;

  @Override
  public DispatcherProvider get() {
    return provideUtils(module);
  }

  public static UtilsProvider create(AppModule module) {
    return new UtilsProvider(module);
  }

  public static DispatcherProvider provideUtils(AppModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideDispatcherProvider());
  }

  public UtilsProvider(AppModule module) {
    this.module = module;
  }
}
