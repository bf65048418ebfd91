package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor;

/**
 * Supplies a ClockInfoMonitor from SdkModule.createClockInfoMonitor, given an Android Context and
 * a ServerClock.
 */
public final class SystemClockFactory implements dagger.internal.Factory<ClockInfoMonitor> {
  private final SdkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ServerClock> environmentProvider;

  @Override
  public ClockInfoMonitor get() {
    return provideSystemClock(module, contextProvider.get(), environmentProvider.get());
  }

  public static SystemClockFactory create(SdkModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerClock> environmentProvider) {
    return new SystemClockFactory(module, contextProvider, environmentProvider);
  }

  public static ClockInfoMonitor provideSystemClock(SdkModule module, Context context,
      ServerClock environment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createClockInfoMonitor(context, environment));
  }

  public SystemClockFactory(SdkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerClock> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }
}
