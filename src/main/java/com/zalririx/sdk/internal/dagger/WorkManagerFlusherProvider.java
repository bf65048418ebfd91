/*
 * Supplies a FlushScheduler by resolving a WorkManager and passing it to
 * SdkModule.createFlushWorkScheduler, then checks the result for null. Each get() resolves the
 * WorkManager provider again and asks the module anew. Nothing is stored beyond the module and
 * provider references.
 */
package com.zalririx.sdk.internal.dagger;

import androidx.work.WorkManager;
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkManagerFlusherProvider implements Factory<FlushScheduler> {
  private final SdkModule module;

  private final Provider<WorkManager> workManagerProvider;

  @Override
  public FlushScheduler get() {
    return provideWorkManagerFlusher(module, workManagerProvider.get());
  }

  public static WorkManagerFlusherProvider create(SdkModule module,
      Provider<WorkManager> workManagerProvider) {
    return new WorkManagerFlusherProvider(module, workManagerProvider);
  }

  public static FlushScheduler provideWorkManagerFlusher(SdkModule instance,
      WorkManager workManager) {
    // A null scheduler from the module surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNull(instance.createFlushWorkScheduler(workManager));
  }

  public WorkManagerFlusherProvider(SdkModule module,
      Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }
}
