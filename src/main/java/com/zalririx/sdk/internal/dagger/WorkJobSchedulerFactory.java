package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.scheduling.Ticker;

/**
 * Takes the same inputs as JobSchedulerFactory but calls createDravaTraTicker. Binding the
 * wrong one of the two still compiles, since both yield a Ticker from one work manager.
 */
public final class WorkJobSchedulerFactory implements dagger.internal.Factory<Ticker> {
    private final SdkModule module;
    private final javax.inject.Provider<androidx.work.WorkManager> workManager;

    @Override
    public Ticker get() {
        return provideJobScheduler(module, workManager.get());
    }

    public static WorkJobSchedulerFactory create(
            SdkModule module, javax.inject.Provider<androidx.work.WorkManager> workManager) {
        return new WorkJobSchedulerFactory(module, workManager);
    }

    public static Ticker provideJobScheduler(
            SdkModule module, androidx.work.WorkManager workManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDravaTraTicker(workManager));
    }

    public WorkJobSchedulerFactory(SdkModule module, javax.inject.Provider<androidx.work.WorkManager> workManager) {
        this.module = module;
        this.workManager = workManager;
    }
}
