package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;

/**
 * Supplies a LifeCycleMonitor built by ServiceModule.provideDeviceMonitor from a ServerClock, an
 * kotlinx.coroutines.CoroutineScope and an kotlin.jvm.functions.Function1.
 */
public final class DeviceInfoFactory2 implements dagger.internal.Factory<LifeCycleMonitor> {
  private final ServiceModule module;

  private final javax.inject.Provider<ServerClock> environmentProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider;

  private final javax.inject.Provider<kotlin.jvm.functions.Function1> loggerProvider;

  @Override
  public LifeCycleMonitor get() {
    return provideDeviceInfo(module, environmentProvider.get(), clockProvider.get(), loggerProvider.get());
  }

  public static DeviceInfoFactory2 create(ServiceModule module, javax.inject.Provider<ServerClock> environmentProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> loggerProvider) {
    return new DeviceInfoFactory2(module, environmentProvider, clockProvider, loggerProvider);
  }

  public static LifeCycleMonitor provideDeviceInfo(ServiceModule module, ServerClock environment,
      kotlinx.coroutines.CoroutineScope clock, kotlin.jvm.functions.Function1 logger) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceMonitor(environment, clock, logger));
  }

  /**
   * Only stores the providers; none is resolved until get().
   */
  public DeviceInfoFactory2(ServiceModule module, javax.inject.Provider<ServerClock> environmentProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> loggerProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }
}
