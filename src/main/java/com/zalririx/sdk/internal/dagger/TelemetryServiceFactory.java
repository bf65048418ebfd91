/*
 * Supplies a TelemetryFlusher to Dagger. The SdkModule builds it from a TelemetryEventDao and a
 * TelemetryHttpAdapter read from their providers on each get(), so the flusher receives both the
 * stored-event DAO and the HTTP adapter.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TelemetryHttpAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventDao;
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher;

public final class TelemetryServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider telemetryEventDaoProvider;
    private final javax.inject.Provider telemetryHttpAdapterProvider;
    private final SdkModule module;

    @Override
    public TelemetryFlusher get() {
        return provideTelemetryFlusher(this.module, (TelemetryEventDao) this.telemetryEventDaoProvider.get(), (TelemetryHttpAdapter) this.telemetryHttpAdapterProvider.get());
    }

    /**
     * Takes the DAO provider before the HTTP adapter provider. Both share the Provider type, so
     * swapping them compiles and fails only in get().
     */
    public static TelemetryServiceFactory create(SdkModule module, javax.inject.Provider telemetryEventDaoProvider, javax.inject.Provider telemetryHttpAdapterProvider) {
        return new TelemetryServiceFactory(module, telemetryEventDaoProvider, telemetryHttpAdapterProvider);
    }

    public static TelemetryFlusher provideTelemetryFlusher(SdkModule instance, TelemetryEventDao telemetryEventDao, TelemetryHttpAdapter telemetryHttpAdapter) {
        // Throws NullPointerException if createTelemetryFlusher returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTelemetryFlusher(telemetryEventDao, telemetryHttpAdapter));
    }

    public TelemetryServiceFactory(SdkModule module, javax.inject.Provider telemetryEventDaoProvider, javax.inject.Provider telemetryHttpAdapterProvider) {
        this.module = module;
        this.telemetryEventDaoProvider = telemetryEventDaoProvider;
        this.telemetryHttpAdapterProvider = telemetryHttpAdapterProvider;
    }
}
