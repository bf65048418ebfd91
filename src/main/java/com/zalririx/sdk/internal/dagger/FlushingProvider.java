/*
 * Supplies a FlushingScheduler for injection by taking a LifeCycleMonitor, a TrackerImpl and a
 * WorkManager from their providers and handing them to SdkModule.createLifeCycleFlushScheduler.
 * Nothing is cached here. Each get() call resolves all three providers again and asks the module
 * for a result, so whether instances are shared depends on those providers and the module.
 */
package com.zalririx.sdk.internal.dagger;

import androidx.work.WorkManager;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;
import com.zalririx.sdk.internal.services.tracking.TrackerImpl;
import com.zalririx.sdk.internal.services.tracking.flushing.FlushingScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlushingProvider implements Factory<FlushingScheduler> {
  private final SdkModule module;

  private final Provider<LifeCycleMonitor> deviceProvider;

  private final Provider<TrackerImpl> trackingProvider;

  private final Provider<WorkManager> workManagerProvider;

  @Override
  public FlushingScheduler get() {
    // The three providers are resolved in argument order, device first, before the module is
    // called.
    return provideFlushing(module, deviceProvider.get(), trackingProvider.get(), workManagerProvider.get());
  }

  public static FlushingProvider create(SdkModule module,
      Provider<LifeCycleMonitor> deviceProvider, Provider<TrackerImpl> trackingProvider,
      Provider<WorkManager> workManagerProvider) {
    return new FlushingProvider(module, deviceProvider, trackingProvider, workManagerProvider);
  }

  public static FlushingScheduler provideFlushing(SdkModule instance, LifeCycleMonitor device,
      TrackerImpl tracking, WorkManager workManager) {
    // checkNotNull turns a null module result into a NullPointerException at injection time
    // instead of passing null on to callers.
    return Preconditions.checkNotNull(instance.createLifeCycleFlushScheduler(device, tracking, workManager));
  }

  public FlushingProvider(SdkModule module, Provider<LifeCycleMonitor> deviceProvider,
      Provider<TrackerImpl> trackingProvider, Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.trackingProvider = trackingProvider;
    this.workManagerProvider = workManagerProvider;
  }
}
