package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.clock.ClockInfoMonitor;

/**
 * Supplies a ClockInfoMonitor from CoreModule.createClockInfoMonitor, given an Android Context and
 * a ServerClock.
 */
public final class SystemClockFactory implements Mh.f_2<ClockInfoMonitor> {
  private final CoreModule module;

  private final ai.a_2<Context> contextProvider;

  private final ai.a_2<ServerClock> environmentProvider;

  @Override
  public ClockInfoMonitor get() {
    return provideSystemClock(module, contextProvider.get(), environmentProvider.get());
  }

  public static SystemClockFactory create(CoreModule module,
      ai.a_2<Context> contextProvider, ai.a_2<ServerClock> environmentProvider) {
    return new SystemClockFactory(module, contextProvider, environmentProvider);
  }

  public static ClockInfoMonitor provideSystemClock(CoreModule module, Context context,
      ServerClock environment) {
    return Mh.e_2.c(module.createClockInfoMonitor(context, environment));
  }

  public SystemClockFactory(CoreModule module, ai.a_2<Context> contextProvider,
      ai.a_2<ServerClock> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }
}
