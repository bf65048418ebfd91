/*
 * Supplies a Ticker from SdkModule.createLocationOutdatedTicker, passing the
 * androidx.work.WorkManager read from its holder on every get().
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.scheduling.Ticker;

public final class JobSchedulerFactory implements dagger.internal.Factory<Ticker> {
    private final SdkModule module;
    private final javax.inject.Provider<androidx.work.WorkManager> workManager;

    @Override
    public Ticker get() {
        return provideJobScheduler(module, workManager.get());
    }

    public static JobSchedulerFactory create(
            SdkModule module, javax.inject.Provider<androidx.work.WorkManager> workManager) {
        return new JobSchedulerFactory(module, workManager);
    }

    public static Ticker provideJobScheduler(
            SdkModule module, androidx.work.WorkManager workManager) {
        // Other factories here also yield a Ticker from a WorkManager through other module
        // methods, so the type alone does not tell which ticker a binding gets. A null result
        // makes checkNotNullFromProvides throw a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLocationOutdatedTicker(workManager));
    }

    public JobSchedulerFactory(
            SdkModule module, javax.inject.Provider<androidx.work.WorkManager> workManager) {
        this.module = module;
        this.workManager = workManager;
    }
}
