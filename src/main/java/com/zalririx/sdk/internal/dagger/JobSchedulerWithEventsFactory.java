/*
 * Supplies a Ticker from SdkModule.createBeOutTicker. Unlike JobSchedulerFactory's module call,
 * this one also takes a BeOutService2 alongside the androidx.work.WorkManager. Both holders are
 * read on every get(), the work manager first.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.beout.BeOutService2;
import com.zalririx.sdk.internal.services.scheduling.Ticker;

public final class JobSchedulerWithEventsFactory implements dagger.internal.Factory<Ticker> {
    private final SdkModule module;
    private final javax.inject.Provider<androidx.work.WorkManager> workManager;
    /**
     * Passed to createBeOutTicker as its second argument.
     */
    private final javax.inject.Provider<BeOutService2> eventSink;

    @Override
    public Ticker get() {
        return provideJobScheduler(module, workManager.get(), eventSink.get());
    }

    public static JobSchedulerWithEventsFactory create(
            SdkModule module, javax.inject.Provider<androidx.work.WorkManager> workManager, javax.inject.Provider<BeOutService2> eventSink) {
        return new JobSchedulerWithEventsFactory(module, workManager, eventSink);
    }

    public static Ticker provideJobScheduler(
            SdkModule module, androidx.work.WorkManager workManager, BeOutService2 eventSink) {
        // The static entry lets a caller that has both values skip the holders. A null from
        // createBeOutTicker makes checkNotNullFromProvides throw a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBeOutTicker(workManager, eventSink));
    }

    public JobSchedulerWithEventsFactory(
            SdkModule module, javax.inject.Provider<androidx.work.WorkManager> workManager, javax.inject.Provider<BeOutService2> eventSink) {
        this.module = module;
        this.workManager = workManager;
        this.eventSink = eventSink;
    }
}
