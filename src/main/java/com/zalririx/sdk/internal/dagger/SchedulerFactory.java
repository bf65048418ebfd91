/*
 * Provides the WallClock returned by the module's createWallClock, with no other dependencies; the
 * value is a WallClock whatever the method names say.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.WallClock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory<WallClock> {
  private final SdkModule component;

  public SchedulerFactory(SdkModule component) {
    this.component = component;
  }

  @Override
  public WallClock get() {
    return provideScheduler(component);
  }

  public static SchedulerFactory create(SdkModule component) {
    return new SchedulerFactory(component);
  }

  public static WallClock provideScheduler(SdkModule instance) {
    // A null clock throws NullPointerException.
    return Preconditions.checkNotNull(instance.createWallClock());
  }
}
