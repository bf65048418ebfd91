/*
 * Supplies a PositionProviderFactory by handing a LocationPositionProvider, a GpsLocationProvider
 * and a FakePositionProviderFactory to ServiceModule.providePositionProviderFactory. The instance
 * keeps the module and three providers. get() resolves each provider and passes the values to the
 * static provideAccuracyEstimator, which callers already holding the values can call directly.
 * Nothing is cached, so every get() asks each provider again and calls the module again.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory;
import com.zalririx.sdk.internal.services.position.GpsLocationProvider;
import com.zalririx.sdk.internal.services.position.LocationPositionProvider;
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderFactory;

public final class AccuracyEstimatorFactory implements dagger.internal.Factory<PositionProviderFactory> {
  private final ServiceModule module;

  private final javax.inject.Provider<LocationPositionProvider> playServicesPositionProviderProvider;

  private final javax.inject.Provider<GpsLocationProvider> gpsPositionProviderProvider;

  private final javax.inject.Provider<FakePositionProviderFactory> positionFilterProvider;

  @Override
  public PositionProviderFactory get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // play-services, GPS, filter; if one of them throws, the module is never called.
    return provideAccuracyEstimator(module, playServicesPositionProviderProvider.get(), gpsPositionProviderProvider.get(), positionFilterProvider.get());
  }

  public static AccuracyEstimatorFactory create(ServiceModule module,
      javax.inject.Provider<LocationPositionProvider> playServicesPositionProviderProvider,
      javax.inject.Provider<GpsLocationProvider> gpsPositionProviderProvider,
      javax.inject.Provider<FakePositionProviderFactory> positionFilterProvider) {
    // Does the same as the constructor and checks none of its arguments for null.
    return new AccuracyEstimatorFactory(module, playServicesPositionProviderProvider, gpsPositionProviderProvider, positionFilterProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PositionProviderFactory provideAccuracyEstimator(ServiceModule module,
      LocationPositionProvider playServicesPositionProvider, GpsLocationProvider gpsPositionProvider,
      FakePositionProviderFactory positionFilter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePositionProviderFactory(playServicesPositionProvider, gpsPositionProvider, positionFilter));
  }

  public AccuracyEstimatorFactory(ServiceModule module,
      javax.inject.Provider<LocationPositionProvider> playServicesPositionProviderProvider,
      javax.inject.Provider<GpsLocationProvider> gpsPositionProviderProvider,
      javax.inject.Provider<FakePositionProviderFactory> positionFilterProvider) {
    // The constructor only stores the references; a null provider is accepted here and fails only
    // when get() dereferences it.
    this.module = module;
    this.playServicesPositionProviderProvider = playServicesPositionProviderProvider;
    this.gpsPositionProviderProvider = gpsPositionProviderProvider;
    this.positionFilterProvider = positionFilterProvider;
  }
}
