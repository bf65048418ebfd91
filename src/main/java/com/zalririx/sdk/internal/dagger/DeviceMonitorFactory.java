package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.device.PowerStateMonitor;

/**
 * Supplies a PowerStateMonitor from ServiceModule.provideDeviceInfoProvider, given an Android
 * Context and a ServerClock.
 */
public final class DeviceMonitorFactory implements dagger.internal.Factory<PowerStateMonitor> {
  private final ServiceModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ServerClock> environmentProvider;

  @Override
  public PowerStateMonitor get() {
    return provideDeviceMonitor(module, contextProvider.get(), environmentProvider.get());
  }

  public static DeviceMonitorFactory create(ServiceModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerClock> environmentProvider) {
    return new DeviceMonitorFactory(module, contextProvider, environmentProvider);
  }

  public static PowerStateMonitor provideDeviceMonitor(ServiceModule module, Context context,
      ServerClock environment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceInfoProvider(context, environment));
  }

  public DeviceMonitorFactory(ServiceModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerClock> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }
}
