/*
 * Supplies the TelemetryWorkScheduler by giving the WorkManager from workManagerProvider to
 * SdkModule.createTelemetryWorkManager; each get() fetches the WorkManager and calls the module
 * again.
 */
package com.zalririx.sdk.internal.dagger;

import androidx.work.WorkManager;

import com.zalririx.sdk.internal.telemetry.TelemetryWorkScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TelemetryReporterFactory implements Factory<TelemetryWorkScheduler> {
  private final SdkModule module;

  /**
   * Sole source of the WorkManager; the factory neither builds nor stores one itself.
   */
  private final Provider<WorkManager> workManagerProvider;

  @Override
  public TelemetryWorkScheduler get() {
    return provideTelemetryReporter(module, workManagerProvider.get());
  }

  public static TelemetryReporterFactory create(SdkModule module,
      Provider<WorkManager> workManagerProvider) {
    return new TelemetryReporterFactory(module, workManagerProvider);
  }

  public static TelemetryWorkScheduler provideTelemetryReporter(SdkModule instance,
      WorkManager workManager) {
    // Throws NullPointerException if the module returns null, so consumers never hold a null
    // scheduler.
    return Preconditions.checkNotNullFromProvides(instance.createTelemetryWorkManager(workManager));
  }

  public TelemetryReporterFactory(SdkModule module, Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }
}
