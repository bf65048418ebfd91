package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor;

/**
 * Supplies a ClockInfoMonitor from CoreModule.createClockInfoMonitor, given an Android Context and
 * a ServerClock.
 */
public final class SystemClockFactory implements dagger.internal.Factory<ClockInfoMonitor> {
  private final CoreModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ServerClock> environmentProvider;

  @Override
  public ClockInfoMonitor get() {
    return provideSystemClock(module, contextProvider.get(), environmentProvider.get());
  }

  public static SystemClockFactory create(CoreModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerClock> environmentProvider) {
    return new SystemClockFactory(module, contextProvider, environmentProvider);
  }

  public static ClockInfoMonitor provideSystemClock(CoreModule module, Context context,
      ServerClock environment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createClockInfoMonitor(context, environment));
  }

  public SystemClockFactory(CoreModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerClock> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }
}
