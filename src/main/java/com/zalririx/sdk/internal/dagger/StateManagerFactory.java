/*
 * Provides the StationLookupManager that LocationServiceFactory requests. get() resolves the
 * ZalririxSdkParameters and then the JourneyStateHolder, and the static provideStateManager passes
 * both to ServiceModule.provideStationLookupInformer before the Dagger null check.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.services.state.JourneyStateHolder;
import com.zalririx.sdk.internal.services.state.StationLookupManager;

/**
 * Supplies a StationLookupManager from ServiceModule.provideStationLookupInformer, using the SDK
 * parameters and a JourneyStateHolder.
 */
public final class StateManagerFactory implements dagger.internal.Factory<StationLookupManager> {
  private final ServiceModule module;

  private final javax.inject.Provider<ZalririxSdkParameters> parametersProvider;

  /**
   * LocationServiceFactory takes the same JourneyStateHolder type, so both see whatever instance
   * that binding yields.
   */
  private final javax.inject.Provider<JourneyStateHolder> stateStoreProvider;

  @Override
  public StationLookupManager get() {
    return provideStateManager(module, parametersProvider.get(), stateStoreProvider.get());
  }

  public static StateManagerFactory create(ServiceModule module,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<JourneyStateHolder> stateStoreProvider) {
    return new StateManagerFactory(module, parametersProvider, stateStoreProvider);
  }

  public static StationLookupManager provideStateManager(ServiceModule module,
      ZalririxSdkParameters parameters, JourneyStateHolder journeyStateHolder) {
    // Parameters come first and the holder second, matching the module method; a null manager
    // throws a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStationLookupInformer(parameters, journeyStateHolder));
  }

  public StateManagerFactory(ServiceModule module,
      javax.inject.Provider<ZalririxSdkParameters> parametersProvider,
      javax.inject.Provider<JourneyStateHolder> stateStoreProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.stateStoreProvider = stateStoreProvider;
  }
}
