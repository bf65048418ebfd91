/*
 * Supplies a SingleEventsBatchFlusherImpl to Dagger. get() reads four providers, for the SQLite
 * events adapter, the HTTP events adapter, the JourneyTrackingImpl and a state change listener,
 * and casts each. It passes them with the SdkModule through the static provider method to
 * createSingleEventsBatchFlusher. The flusher thus receives both the local event store and the
 * network adapter, and the factory keeps no instance.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter;
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl;
import com.zalririx.sdk.internal.services.tracking.flushing.SingleEventsBatchFlusherImpl;

public final class FlushingServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider eventsSqliteAdapterProvider;
    private final javax.inject.Provider eventsHttpAdapterProvider;
    private final javax.inject.Provider journeyTrackingProvider;
    private final SdkModule module;
    /**
     * Holds the state change listener as an untyped Function1, so its parameter type is not
     * checked here.
     */
    private final javax.inject.Provider stateChangeEventListenerProvider;

    @Override
    public SingleEventsBatchFlusherImpl get() {
        // Every provider is read on each call, so each flusher is wired to whatever the providers
        // return at that moment, depending on their own scoping.
        return provideSingleEventsBatchFlusher(this.module, (EventsSqliteAdapter) this.eventsSqliteAdapterProvider.get(), (EventsHttpAdapter) this.eventsHttpAdapterProvider.get(), (JourneyTrackingImpl) this.journeyTrackingProvider.get(), (kotlin.jvm.functions.Function1) this.stateChangeEventListenerProvider.get());
    }

    /**
     * All four providers share the type javax.inject.Provider, so swapped arguments still compile. The mistake
     * shows up only as a ClassCastException in get().
     */
    public static FlushingServiceFactory create(SdkModule module, javax.inject.Provider eventsSqliteAdapterProvider, javax.inject.Provider eventsHttpAdapterProvider, javax.inject.Provider journeyTrackingProvider, javax.inject.Provider stateChangeEventListenerProvider) {
        return new FlushingServiceFactory(module, eventsSqliteAdapterProvider, eventsHttpAdapterProvider, journeyTrackingProvider, stateChangeEventListenerProvider);
    }

    public static SingleEventsBatchFlusherImpl provideSingleEventsBatchFlusher(SdkModule instance, EventsSqliteAdapter eventsSqliteAdapter, EventsHttpAdapter eventsHttpAdapter, JourneyTrackingImpl journeyTrackingImpl, kotlin.jvm.functions.Function1 stateChangeEventListener) {
        // Rejects a null flusher from the module with NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSingleEventsBatchFlusher(eventsSqliteAdapter, eventsHttpAdapter, journeyTrackingImpl, stateChangeEventListener));
    }

    /**
     * Stores the providers without calling them, so building the factory triggers no work.
     */
    public FlushingServiceFactory(SdkModule module, javax.inject.Provider eventsSqliteAdapterProvider, javax.inject.Provider eventsHttpAdapterProvider, javax.inject.Provider journeyTrackingProvider, javax.inject.Provider stateChangeEventListenerProvider) {
        this.module = module;
        this.eventsSqliteAdapterProvider = eventsSqliteAdapterProvider;
        this.eventsHttpAdapterProvider = eventsHttpAdapterProvider;
        this.journeyTrackingProvider = journeyTrackingProvider;
        this.stateChangeEventListenerProvider = stateChangeEventListenerProvider;
    }
}
