/*
 * Provides a ClockInfoMonitor. get() resolves the Context and then the ServerClock, and routes
 * them through the static provideSystemClock to SdkModule.createClockInfoMonitor, whose result
 * must be non-null.
 */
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

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  @Override
  public ClockInfoMonitor get() {
    // Both providers are read on every call, and nothing is kept between calls.
    return provideSystemClock(module, contextProvider.get(), serverClockProvider.get());
  }

  public static SystemClockFactory create(SdkModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerClock> serverClockProvider) {
    return new SystemClockFactory(module, contextProvider, serverClockProvider);
  }

  public static ClockInfoMonitor provideSystemClock(SdkModule module, Context context,
      ServerClock serverClock) {
    // A null result from the module surfaces as a NullPointerException from the Dagger check.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createClockInfoMonitor(context, serverClock));
  }

  public SystemClockFactory(SdkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerClock> serverClockProvider) {
    // The fields are final and set only here.
    this.module = module;
    this.contextProvider = contextProvider;
    this.serverClockProvider = serverClockProvider;
  }
}
