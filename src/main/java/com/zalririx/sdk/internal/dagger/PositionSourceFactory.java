/*
 * Supplies a PositionStabilityFilter from SdkModule.createPositionStuckDetector, which takes no
 * inputs. Every get() calls the module again, and a null result throws NullPointerException.
 * PositionStrategyFactory takes this type as its first input.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.position.PositionStabilityFilter;

public final class PositionSourceFactory implements dagger.internal.Factory {
  private final SdkModule module;

  @Override
  public PositionStabilityFilter get() {
    return provide(module);
  }

  public static PositionSourceFactory create(SdkModule module) {
    return new PositionSourceFactory(module);
  }

  public PositionSourceFactory(SdkModule module) {
    this.module = module;
  }

  public static PositionStabilityFilter provide(SdkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPositionStuckDetector());
  }
}
