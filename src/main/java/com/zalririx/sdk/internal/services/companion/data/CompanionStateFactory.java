/*
 * Dagger factory for CompanionStore; the factory is one shared instance, but every get or
 * newInstance call builds a new store.
 */
package com.zalririx.sdk.internal.services.companion.data;

import dagger.internal.Factory;

public final class CompanionStateFactory implements Factory<CompanionStore> {
  @Override
  public CompanionStore get() {
    return newInstance();
  }

  public static CompanionStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanionStore newInstance() {
    return new CompanionStore();
  }

  /**
   * Holder idiom: INSTANCE is built only when create first runs.
   */
  private static final class InstanceHolder {
    private static final CompanionStateFactory INSTANCE = new CompanionStateFactory();
  }
}
