package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.WallClock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides WallClock from createWallClock with no dependencies. Each get() calls the module again
 * because nothing is cached.
 */
public final class SchedulerFactory implements Factory<WallClock> {
  private final CoreModule component;

  public SchedulerFactory(CoreModule component) {
    this.component = component;
  }

  @Override
  public WallClock get() {
    return provideScheduler(component);
  }

  public static SchedulerFactory create(CoreModule component) {
    return new SchedulerFactory(component);
  }

  public static WallClock provideScheduler(CoreModule instance) {
    return (WallClock) Preconditions.checkNotNull(instance.createWallClock());
  }
}
