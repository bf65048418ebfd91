/*
 * Supplies a TrackerActiveMonitor from SdkModule.createTrackerActiveMonitor, built from a
 * JourneyAdapter, a LifeCycleMonitor and a CoroutineScope. get() resolves those three providers in
 * order on each call and does not cache the monitor; TrackingOrchestratorFactory takes this type
 * as a dependency.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class TrackingServiceFactory implements Factory<TrackerActiveMonitor> {
  private final SdkModule module;

  /**
   * apiProvider supplies the JourneyAdapter, passed first as api.
   */
  private final Provider<JourneyAdapter> apiProvider;

  /**
   * deviceProvider supplies the LifeCycleMonitor passed as device.
   */
  private final Provider<LifeCycleMonitor> deviceProvider;

  /**
   * Despite its name, clockProvider supplies the CoroutineScope, which reaches the module as
   * coroutineScope.
   */
  private final Provider<CoroutineScope> clockProvider;

  @Override
  public TrackerActiveMonitor get() {
    return provideTrackingService(module, apiProvider.get(), deviceProvider.get(), clockProvider.get());
  }

  public static TrackingServiceFactory create(SdkModule module,
      Provider<JourneyAdapter> apiProvider, Provider<LifeCycleMonitor> deviceProvider,
      Provider<CoroutineScope> clockProvider) {
    return new TrackingServiceFactory(module, apiProvider, deviceProvider, clockProvider);
  }

  public static TrackerActiveMonitor provideTrackingService(SdkModule instance, JourneyAdapter api,
      LifeCycleMonitor device, CoroutineScope coroutineScope) {
    // A null monitor from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTrackerActiveMonitor(api, device, coroutineScope));
  }

  public TrackingServiceFactory(SdkModule module,
      Provider<JourneyAdapter> apiProvider, Provider<LifeCycleMonitor> deviceProvider,
      Provider<CoroutineScope> clockProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.deviceProvider = deviceProvider;
    this.clockProvider = clockProvider;
  }
}
