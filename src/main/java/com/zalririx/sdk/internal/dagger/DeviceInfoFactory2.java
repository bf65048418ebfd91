/*
 * Makes the LifeCycleMonitor binding available. get() resolves the ServerClock, the CoroutineScope
 * and the raw Function1 listener, then calls the static provideDeviceInfo, which runs
 * ServiceModule.provideDeviceMonitor and the Dagger null check. The class keeps only the module
 * and the three providers, all set once in the constructor.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;

/**
 * Supplies a LifeCycleMonitor built by ServiceModule.provideDeviceMonitor from a ServerClock, an
 * kotlinx.coroutines.CoroutineScope and an kotlin.jvm.functions.Function1.
 */
public final class DeviceInfoFactory2 implements dagger.internal.Factory<LifeCycleMonitor> {
  private final ServiceModule module;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;

  /**
   * The listener is a raw Function1, so its argument and return types are not checked at compile
   * time, and any Function1 bound to this provider is accepted.
   */
  private final javax.inject.Provider<kotlin.jvm.functions.Function1> stateChangeEventListenerProvider;

  @Override
  public LifeCycleMonitor get() {
    // Each call reads all three providers in the order clock, scope, listener, and builds a new
    // result through the module.
    return provideDeviceInfo(module, serverClockProvider.get(), coroutineScopeProvider.get(), stateChangeEventListenerProvider.get());
  }

  public static DeviceInfoFactory2 create(ServiceModule module, javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> stateChangeEventListenerProvider) {
    return new DeviceInfoFactory2(module, serverClockProvider, coroutineScopeProvider, stateChangeEventListenerProvider);
  }

  public static LifeCycleMonitor provideDeviceInfo(ServiceModule module, ServerClock serverClock,
      kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.jvm.functions.Function1 stateChangeEventListener) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceMonitor(serverClock, coroutineScope, stateChangeEventListener));
  }

  public DeviceInfoFactory2(ServiceModule module, javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> stateChangeEventListenerProvider) {
    this.module = module;
    this.serverClockProvider = serverClockProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.stateChangeEventListenerProvider = stateChangeEventListenerProvider;
  }
}
