/*
 * Supplies a NotReadyResolver built by SdkModule.createTrackingCoordinator from a JourneyAdapter,
 * an EventsHttpAdapter, a TrackerActiveMonitor and a CoroutineScope. Each get() reads the four
 * holders in that order and passes the values to the static provideTrackingService. That method
 * forwards them unchanged and rejects a null result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter;
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter;
import com.zalririx.sdk.internal.services.tracking.NotReadyResolver;
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor;

public final class TrackingServiceFactory2 implements dagger.internal.Factory<NotReadyResolver> {
    private final SdkModule module;
    private final javax.inject.Provider<JourneyAdapter> journeyAdapter;
    /**
     * The holder names are not their types: responseAdapter yields an EventsHttpAdapter,
     * trackingState a TrackerActiveMonitor and logger a CoroutineScope.
     */
    private final javax.inject.Provider<EventsHttpAdapter> responseAdapter;
    private final javax.inject.Provider<TrackerActiveMonitor> trackingState;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger;

    @Override
    public NotReadyResolver get() {
        // All four holders are read again on each call. Whether two NotReadyResolver instances
        // share adapters or a scope depends on how the component scopes those holders.
        return provideTrackingService(
                module, journeyAdapter.get(), responseAdapter.get(), trackingState.get(), logger.get());
    }

    public static TrackingServiceFactory2 create(
            SdkModule module,
            javax.inject.Provider<JourneyAdapter> journeyAdapter,
            javax.inject.Provider<EventsHttpAdapter> responseAdapter,
            javax.inject.Provider<TrackerActiveMonitor> trackingState,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger) {
        // Stores the holders without reading them.
        return new TrackingServiceFactory2(
                module, journeyAdapter, responseAdapter, trackingState, logger);
    }

    public static NotReadyResolver provideTrackingService(
            SdkModule module,
            JourneyAdapter journeyAdapter,
            EventsHttpAdapter responseAdapter,
            TrackerActiveMonitor trackingState,
            kotlinx.coroutines.CoroutineScope logger) {
        // checkNotNullFromProvides throws a NullPointerException if createTrackingCoordinator
        // returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.createTrackingCoordinator(
                        journeyAdapter, responseAdapter, trackingState, logger));
    }

    public TrackingServiceFactory2(
            SdkModule module,
            javax.inject.Provider<JourneyAdapter> journeyAdapter,
            javax.inject.Provider<EventsHttpAdapter> responseAdapter,
            javax.inject.Provider<TrackerActiveMonitor> trackingState,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger) {
        this.module = module;
        this.journeyAdapter = journeyAdapter;
        this.responseAdapter = responseAdapter;
        this.trackingState = trackingState;
        this.logger = logger;
    }
}
