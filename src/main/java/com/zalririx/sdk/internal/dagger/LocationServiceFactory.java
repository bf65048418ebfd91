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

  private final javax.inject.Provider<PositionProviderFactory> accuracyEstimatorProvider;

  private final javax.inject.Provider<ServerClock> environmentProvider;

  private final javax.inject.Provider<LocationVerifier> positionProvider;

  private final javax.inject.Provider<StationLookupManager> stateProvider;

  private final javax.inject.Provider<JourneyStateHolder> stateStoreProvider;

  private final javax.inject.Provider<PositionStrategyFactory> strategyProvider;

  private final javax.inject.Provider<TelemetryService> telemetryProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider;

  private final javax.inject.Provider<kotlin.jvm.functions.Function1> loggerProvider;

  @Override
  public PositionMonitor get() {
    return provideLocationService(module, accuracyEstimatorProvider.get(), environmentProvider.get(), positionProvider.get(), stateProvider.get(), stateStoreProvider.get(), strategyProvider.get(), telemetryProvider.get(), clockProvider.get(), loggerProvider.get());
  }

  public static LocationServiceFactory create(ServiceModule module,
      javax.inject.Provider<PositionProviderFactory> accuracyEstimatorProvider,
      javax.inject.Provider<ServerClock> environmentProvider,
      javax.inject.Provider<LocationVerifier> positionProvider,
      javax.inject.Provider<StationLookupManager> stateProvider,
      javax.inject.Provider<JourneyStateHolder> stateStoreProvider,
      javax.inject.Provider<PositionStrategyFactory> strategyProvider,
      javax.inject.Provider<TelemetryService> telemetryProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> loggerProvider) {
    return new LocationServiceFactory(module, accuracyEstimatorProvider, environmentProvider, positionProvider, stateProvider, stateStoreProvider, strategyProvider, telemetryProvider, clockProvider, loggerProvider);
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
   * Stores providers only, so none of the nine dependencies is built while the graph is being
   * wired.
   */
  public LocationServiceFactory(ServiceModule module,
      javax.inject.Provider<PositionProviderFactory> accuracyEstimatorProvider,
      javax.inject.Provider<ServerClock> environmentProvider,
      javax.inject.Provider<LocationVerifier> positionProvider,
      javax.inject.Provider<StationLookupManager> stateProvider,
      javax.inject.Provider<JourneyStateHolder> stateStoreProvider,
      javax.inject.Provider<PositionStrategyFactory> strategyProvider,
      javax.inject.Provider<TelemetryService> telemetryProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> clockProvider,
      javax.inject.Provider<kotlin.jvm.functions.Function1> loggerProvider) {
    this.module = module;
    this.accuracyEstimatorProvider = accuracyEstimatorProvider;
    this.environmentProvider = environmentProvider;
    this.positionProvider = positionProvider;
    this.stateProvider = stateProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.strategyProvider = strategyProvider;
    this.telemetryProvider = telemetryProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }
}
