/*
 * Dagger factory for CompanionMapper; the factory is one shared instance, but every get or
 * newInstance call builds a new mapper.
 */
package com.zalririx.sdk.internal.services.companion.data;

import dagger.internal.Factory;

public final class CompanionDataFactory implements Factory<CompanionMapper> {
  @Override
  public CompanionMapper get() {
    return newInstance();
  }

  public static CompanionDataFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanionMapper newInstance() {
    return new CompanionMapper();
  }

  /**
   * Holder idiom: INSTANCE is built only when create first runs.
   */
  private static final class InstanceHolder {
    private static final CompanionDataFactory INSTANCE = new CompanionDataFactory();
  }
}
