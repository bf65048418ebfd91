/*
 * Supplies the TelemetryService to Dagger. The SdkModule builds it from a TelemetryEventDao and a
 * TelemetryWorkScheduler that get() reads from their providers on every call.
 * TelemetryServiceFactory also takes a TelemetryEventDao provider. Whether both receive one
 * instance depends on how the providers are scoped.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventDao;
import com.zalririx.sdk.internal.telemetry.TelemetryService;
import com.zalririx.sdk.internal.telemetry.TelemetryWorkScheduler;

public final class TelemetryCoreFactory implements dagger.internal.Factory {
    private final SdkModule module;
    private final javax.inject.Provider telemetryEventDaoProvider;
    private final javax.inject.Provider telemetryWorkSchedulerProvider;

    @Override
    public TelemetryService get() {
        // A provider that returns another type throws ClassCastException at its cast, while nulls
        // pass through to the module.
        return provideTelemetryService(this.module, (TelemetryEventDao) this.telemetryEventDaoProvider.get(), (TelemetryWorkScheduler) this.telemetryWorkSchedulerProvider.get());
    }

    public static TelemetryCoreFactory create(SdkModule module, javax.inject.Provider telemetryEventDaoProvider, javax.inject.Provider telemetryWorkSchedulerProvider) {
        return new TelemetryCoreFactory(module, telemetryEventDaoProvider, telemetryWorkSchedulerProvider);
    }

    public static TelemetryService provideTelemetryService(SdkModule instance, TelemetryEventDao telemetryEventDao, TelemetryWorkScheduler telemetryWorkScheduler) {
        // Rejects a null service with NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTelemetryService(telemetryEventDao, telemetryWorkScheduler));
    }

    public TelemetryCoreFactory(SdkModule module, javax.inject.Provider telemetryEventDaoProvider, javax.inject.Provider telemetryWorkSchedulerProvider) {
        this.module = module;
        this.telemetryEventDaoProvider = telemetryEventDaoProvider;
        this.telemetryWorkSchedulerProvider = telemetryWorkSchedulerProvider;
    }
}
