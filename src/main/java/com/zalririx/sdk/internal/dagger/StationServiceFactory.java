/*
 * Supplies a StationProvider to Dagger. get() reads nine providers, casts each to its collaborator
 * type and passes them with the SdkModule through the static provider method to
 * createStationProvider. Construction only stores the providers, so nothing is resolved until
 * get() runs.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.StationApi;
import com.zalririx.sdk.internal.services.beacons.BeaconScanner;
import com.zalririx.sdk.internal.services.device.LifeCycleMonitor;
import com.zalririx.sdk.internal.services.position.PositionMonitor;
import com.zalririx.sdk.internal.services.state.StationLookupManager;
import com.zalririx.sdk.internal.services.station.StationProvider;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import com.zalririx.sdk.internal.utils.WallClock;

public final class StationServiceFactory implements dagger.internal.Factory {
    /**
     * The fields are declared in a different order from the one used by create, the constructor
     * and get(). Only the parameter order matters for wiring.
     */
    private final javax.inject.Provider coroutineScopeProvider;
    private final javax.inject.Provider beaconScannerProvider;
    /**
     * Yields an untyped Function1, so the cast in get() cannot verify its parameter or return
     * types.
     */
    private final javax.inject.Provider functionProvider;
    private final javax.inject.Provider lifeCycleMonitorProvider;
    private final SdkModule module;
    /**
     * This field is itself the javax.inject.Provider, and it yields a DispatcherProvider object.
     */
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider positionMonitorProvider;
    private final javax.inject.Provider stationApiProvider;
    private final javax.inject.Provider stationLookupManagerProvider;
    private final javax.inject.Provider wallClockProvider;

    @Override
    public StationProvider get() {
        // Each provider is read in parameter order on every call. A wrong type from any of them
        // throws ClassCastException at its cast before the module is reached.
        return provideStationProvider(this.module, (PositionMonitor) this.positionMonitorProvider.get(), (StationApi) this.stationApiProvider.get(), (WallClock) this.wallClockProvider.get(), (LifeCycleMonitor) this.lifeCycleMonitorProvider.get(), (BeaconScanner) this.beaconScannerProvider.get(), (kotlinx.coroutines.CoroutineScope) this.coroutineScopeProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (kotlin.jvm.functions.Function1) this.functionProvider.get(), (StationLookupManager) this.stationLookupManagerProvider.get());
    }

    /**
     * All nine providers share one type, so a swapped argument still compiles. Keep this order
     * identical to the constructor's and to that of provideStationProvider.
     */
    public static StationServiceFactory create(SdkModule module, javax.inject.Provider positionMonitorProvider, javax.inject.Provider stationApiProvider, javax.inject.Provider wallClockProvider, javax.inject.Provider lifeCycleMonitorProvider, javax.inject.Provider beaconScannerProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider functionProvider, javax.inject.Provider stationLookupManagerProvider) {
        return new StationServiceFactory(module, positionMonitorProvider, stationApiProvider, wallClockProvider, lifeCycleMonitorProvider, beaconScannerProvider, coroutineScopeProvider, dispatcherProvider, functionProvider, stationLookupManagerProvider);
    }

    public static StationProvider provideStationProvider(SdkModule instance, PositionMonitor positionMonitor, StationApi stationApi, WallClock wallClock, LifeCycleMonitor lifeCycleMonitor, BeaconScanner beaconScanner, kotlinx.coroutines.CoroutineScope coroutineScope, DispatcherProvider dispatcherProvider, kotlin.jvm.functions.Function1 function, StationLookupManager stationLookupManager) {
        // Throws NullPointerException if createStationProvider returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStationProvider(positionMonitor, stationApi, wallClock, lifeCycleMonitor, beaconScanner, coroutineScope, dispatcherProvider, function, stationLookupManager));
    }

    /**
     * Stores each provider under its own name without calling it.
     */
    public StationServiceFactory(SdkModule module, javax.inject.Provider positionMonitorProvider, javax.inject.Provider stationApiProvider, javax.inject.Provider wallClockProvider, javax.inject.Provider lifeCycleMonitorProvider, javax.inject.Provider beaconScannerProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider functionProvider, javax.inject.Provider stationLookupManagerProvider) {
        this.module = module;
        this.positionMonitorProvider = positionMonitorProvider;
        this.stationApiProvider = stationApiProvider;
        this.wallClockProvider = wallClockProvider;
        this.lifeCycleMonitorProvider = lifeCycleMonitorProvider;
        this.beaconScannerProvider = beaconScannerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.functionProvider = functionProvider;
        this.stationLookupManagerProvider = stationLookupManagerProvider;
    }
}
