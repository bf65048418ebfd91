/*
 * Supplies a TrackerImpl by passing a TrackersManager2, a ServerClock and a MonitorRegistry to
 * SdkModule.createTracker. get() pulls all three from providers on every call, so the factory
 * itself never reuses a tracker, and the null check in provideJourneyService turns a null module
 * result into NullPointerException.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry;
import com.zalririx.sdk.internal.services.tracking.TrackerImpl;
import com.zalririx.sdk.internal.services.tracking.TrackersManager2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JourneyServiceFactory implements Factory<TrackerImpl> {
  private final SdkModule module;

  /**
   * storageProvider supplies TrackersManager2, the type TrackingOrchestratorFactory produces;
   * serviceProvider below supplies the ServerClock.
   */
  private final Provider<TrackersManager2> storageProvider;

  private final Provider<ServerClock> serviceProvider;

  private final Provider<MonitorRegistry> monitorProvider;

  @Override
  public TrackerImpl get() {
    // storageProvider is asked first, so a failure while building the TrackersManager2 stops
    // before the clock or registry are requested.
    return provideJourneyService(module, storageProvider.get(), serviceProvider.get(), monitorProvider.get());
  }

  public static JourneyServiceFactory create(SdkModule module,
      Provider<TrackersManager2> storageProvider, Provider<ServerClock> serviceProvider,
      Provider<MonitorRegistry> monitorProvider) {
    return new JourneyServiceFactory(module, storageProvider, serviceProvider, monitorProvider);
  }

  public static TrackerImpl provideJourneyService(SdkModule instance,
      TrackersManager2 trackersManager, ServerClock serverClock,
      MonitorRegistry monitorRegistry) {
    // Argument order matches createTracker: manager, clock, then monitor registry.
    return Preconditions.checkNotNullFromProvides(instance.createTracker(trackersManager, serverClock, monitorRegistry));
  }

  public JourneyServiceFactory(SdkModule module,
      Provider<TrackersManager2> storageProvider, Provider<ServerClock> serviceProvider,
      Provider<MonitorRegistry> monitorProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.serviceProvider = serviceProvider;
    this.monitorProvider = monitorProvider;
  }
}
