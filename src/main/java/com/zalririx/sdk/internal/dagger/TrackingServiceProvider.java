/*
 * Turns four dependencies into the OutdatedLocationWatcher built by
 * SdkModule.createLocationOutdatedManager: a WarningsTracker, a Ticker, a CoroutineScope and a
 * DispatcherProvider. get() resolves each provider and delegates to the static provideTracking,
 * which makes the module call and checks the result for null. create and the public constructor
 * are two ways to build the same wired instance.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.scheduling.Ticker;
import com.zalririx.sdk.internal.services.tracking.OutdatedLocationWatcher;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds an OutdatedLocationWatcher from SdkModule and caches nothing, so every get() call asks
 * the module for a new result.
 */
public final class TrackingServiceProvider implements Factory<OutdatedLocationWatcher> {
  private final SdkModule module;

  private final Provider<WarningsTracker> journeyDependenciesProvider;

  private final Provider<Ticker> schedulingProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DispatcherProvider> utilsProvider;

  @Override
  public OutdatedLocationWatcher get() {
    // The providers are resolved in the positional order that provideTracking expects: journey
    // dependencies, scheduling, coroutine scope, then utils. Each is asked once per call.
    return provideTracking(module, journeyDependenciesProvider.get(), schedulingProvider.get(), coroutineScopeProvider.get(), utilsProvider.get());
  }

  public static TrackingServiceProvider create(
      SdkModule module, Provider<WarningsTracker> journeyDependenciesProvider,
      Provider<Ticker> schedulingProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> utilsProvider) {
    return new TrackingServiceProvider(module, journeyDependenciesProvider, schedulingProvider, coroutineScopeProvider, utilsProvider);
  }

  public static OutdatedLocationWatcher provideTracking(SdkModule instance,
      WarningsTracker journeyDependencies, Ticker scheduling, CoroutineScope coroutineScope,
      DispatcherProvider utils) {
    // A null watcher from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(instance.createLocationOutdatedManager(journeyDependencies, scheduling, coroutineScope, utils));
  }

  public TrackingServiceProvider(SdkModule module,
      Provider<WarningsTracker> journeyDependenciesProvider,
      Provider<Ticker> schedulingProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> utilsProvider) {
    this.module = module;
    this.journeyDependenciesProvider = journeyDependenciesProvider;
    this.schedulingProvider = schedulingProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.utilsProvider = utilsProvider;
  }
}
