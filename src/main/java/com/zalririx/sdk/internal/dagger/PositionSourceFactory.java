package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.position.PositionStabilityFilter;

/**
 * No providers; every get() calls createPositionStuckDetector again for the
 * PositionStabilityFilter that PositionStrategyFactory consumes.
 */
public final class PositionSourceFactory implements dagger.internal.Factory {
  private final CoreModule module;

  @Override
  public PositionStabilityFilter get() {
    return provide(module);
  }

  public static PositionSourceFactory create(CoreModule module) {
    return new PositionSourceFactory(module);
  }

  public PositionSourceFactory(CoreModule module) {
    this.module = module;
  }

  public static PositionStabilityFilter provide(CoreModule module) {
    return (PositionStabilityFilter) dagger.internal.Preconditions.checkNotNullFromProvides(module.createPositionStuckDetector());
  }
}
