/*
 * Exposes a PowerStateMonitor to the graph. get() resolves the Context and ServerClock providers,
 * in that order, and passes them through provideDeviceMonitor to the module; a null result becomes
 * a NullPointerException.
 */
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

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  @Override
  public PowerStateMonitor get() {
    // Nothing is cached, so every call resolves both providers again.
    return provideDeviceMonitor(module, contextProvider.get(), serverClockProvider.get());
  }

  public static DeviceMonitorFactory create(ServiceModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServerClock> serverClockProvider) {
    return new DeviceMonitorFactory(module, contextProvider, serverClockProvider);
  }

  public static PowerStateMonitor provideDeviceMonitor(ServiceModule module, Context context,
      ServerClock serverClock) {
    // The names cross: this factory's provideDeviceMonitor calls the module's
    // provideDeviceInfoProvider, while DeviceInfoFactory2 calls the module's provideDeviceMonitor.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceInfoProvider(context, serverClock));
  }

  public DeviceMonitorFactory(ServiceModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerClock> serverClockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serverClockProvider = serverClockProvider;
  }
}
