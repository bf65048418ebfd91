/*
 * Builds the PositionMonitor binding from nine collaborators, including the type
 * AccuracyEstimatorFactory supplies, the ServerClock, the StationLookupManager from
 * StateManagerFactory, the SDK CoroutineScope and a raw Function1 listener. get() resolves all
 * nine providers and forwards the values through the static provideLocationService to the module.
 * Nothing is cached, so each get() resolves all nine again and calls the module once more.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.PositionMonitor;
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderFactory;
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory;
import com.zalririx.sdk.internal.services.state.JourneyStateHolder;
import com.zalririx.sdk.internal.services.state.StationLookupManager;
import com.zalririx.sdk.internal.telemetry.TelemetryService;

/**
 * Supplies a PositionMonitor from ServiceModule.providePositionProvider, which takes nine
 * dependencies held here as providers.
 */
public final class LocationServiceFactory implements dagger.internal.Factory<PositionMonitor> {
  private final ServiceModule module;

  private final javax.inject.Provider<PositionProviderFactory> positionProviderFactoryProvider;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  private final javax.inject.Provider<LocationVerifier> locationVerifierProvider;

  /**
   * The field name differs from its type: it holds the StationLookupManager provider, whose value
   * is passed fourth.
   */
  private final javax.inject.Provider<StationLookupManager> stationLookupInformerProvider;

  /**
   * Holds the JourneyStateHolder provider, passed fifth. StateManagerFactory asks for the same
   * type, so the binding chosen for JourneyStateHolder reaches both.
   */
  private final javax.inject.Provider<JourneyStateHolder> stateStoreProvider;

  /**
   * Holds the PositionStrategyFactory provider, whose value is passed sixth.
   */
  private final javax.inject.Provider<PositionStrategyFactory> strategyProvider;

  private final javax.inject.Provider<TelemetryService> telemetryProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> sdkScopeProvider;

  /**
   * A raw Function1 passed last, with its types unchecked at compile time; DeviceInfoFactory2 asks
   * for the same raw type.
   */
  private final javax.inject.Provider<kotlin.jvm.functions.Function1> stateChangeEventListenerProvider;

  @Override
  public PositionMonitor get() {
    // Arguments are evaluated left to right, so the providers are read in field order. If, say,
    // the fourth provider throws, the last five are never read and the module is not called.
    return provideLocationService(module, positionProviderFactoryProvider.get(), serverClockProvider.get(), locationVerifierProvider.get(), stationLookupInformerProvider.get(), stateStoreProvider.get(), strategyProvider.get(), telemetryProvider.get(), sdkScopeProvider.get(), stateChangeEventListenerProvider.get());
  }

  public static LocationServiceFactory create(ServiceModule module,
      javax.inject.Provider<PositionProviderFactory> positionProviderFactoryProvider,
      javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<LocationVerifier> locationVerifierProvider,
      javax.inject.Provider<StationLookupManager> stationLookupInformerProvider,
      javax.inject.Provider<JourneyStateHolder> stateStoreProvider,
      javax.inject.Provider<PositionStrategyFactory> strategyProvider,
      javax.inject.Provider<TelemetryService> telemetryProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> sdkScopeProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> stateChangeEventListenerProvider) {
    // Every provider has a distinct type parameter, so swapping two arguments fails to compile
    // rather than wiring the wrong dependency.
    return new LocationServiceFactory(module, positionProviderFactoryProvider, serverClockProvider, locationVerifierProvider, stationLookupInformerProvider, stateStoreProvider, strategyProvider, telemetryProvider, sdkScopeProvider, stateChangeEventListenerProvider);
  }

  /**
   * Static path for callers that already hold the resolved values. The argument order must match
   * the module method's parameters one for one, and the module's result goes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static PositionMonitor provideLocationService(ServiceModule module,
      PositionProviderFactory positionProviderFactory, ServerClock serverClock,
      LocationVerifier locationVerifier, StationLookupManager stationLookupManager,
      JourneyStateHolder journeyStateHolder, PositionStrategyFactory positionStrategyFactory,
      TelemetryService telemetryService, kotlinx.coroutines.CoroutineScope coroutineScope,
      kotlin.jvm.functions.Function1 function1) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePositionProvider(positionProviderFactory, serverClock, locationVerifier, stationLookupManager, journeyStateHolder, positionStrategyFactory, telemetryService, coroutineScope, function1));
  }

  /**
   * Each reference is stored unchecked; a null provider fails only when get() reaches it.
   */
  public LocationServiceFactory(ServiceModule module,
      javax.inject.Provider<PositionProviderFactory> positionProviderFactoryProvider,
      javax.inject.Provider<ServerClock> serverClockProvider,
      javax.inject.Provider<LocationVerifier> locationVerifierProvider,
      javax.inject.Provider<StationLookupManager> stationLookupInformerProvider,
      javax.inject.Provider<JourneyStateHolder> stateStoreProvider,
      javax.inject.Provider<PositionStrategyFactory> strategyProvider,
      javax.inject.Provider<TelemetryService> telemetryProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> sdkScopeProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> stateChangeEventListenerProvider) {
    this.module = module;
    this.positionProviderFactoryProvider = positionProviderFactoryProvider;
    this.serverClockProvider = serverClockProvider;
    this.locationVerifierProvider = locationVerifierProvider;
    this.stationLookupInformerProvider = stationLookupInformerProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.strategyProvider = strategyProvider;
    this.telemetryProvider = telemetryProvider;
    this.sdkScopeProvider = sdkScopeProvider;
    this.stateChangeEventListenerProvider = stateChangeEventListenerProvider;
  }
}
