package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory;
import com.zalririx.sdk.internal.services.position.GpsLocationProvider;
import com.zalririx.sdk.internal.services.position.LocationPositionProvider;
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderFactory;

/**
 * Supplies a PositionProviderFactory built from three position sources: a
 * LocationPositionProvider, a GpsLocationProvider and a FakePositionProviderFactory.
 */
public final class AccuracyEstimatorFactory implements dagger.internal.Factory<PositionProviderFactory> {
  private final ServiceModule module;

  private final javax.inject.Provider<LocationPositionProvider> gpsStatusProvider;

  private final javax.inject.Provider<GpsLocationProvider> positionSourceProvider;

  private final javax.inject.Provider<FakePositionProviderFactory> positionFilterProvider;

  @Override
  public PositionProviderFactory get() {
    return provideAccuracyEstimator(module, gpsStatusProvider.get(), positionSourceProvider.get(), positionFilterProvider.get());
  }

  public static AccuracyEstimatorFactory create(ServiceModule module,
      javax.inject.Provider<LocationPositionProvider> gpsStatusProvider,
      javax.inject.Provider<GpsLocationProvider> positionSourceProvider,
      javax.inject.Provider<FakePositionProviderFactory> positionFilterProvider) {
    return new AccuracyEstimatorFactory(module, gpsStatusProvider, positionSourceProvider, positionFilterProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PositionProviderFactory provideAccuracyEstimator(ServiceModule module,
      LocationPositionProvider gpsStatus, GpsLocationProvider positionSource,
      FakePositionProviderFactory positionFilter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePositionProviderFactory(gpsStatus, positionSource, positionFilter));
  }

  public AccuracyEstimatorFactory(ServiceModule module,
      javax.inject.Provider<LocationPositionProvider> gpsStatusProvider,
      javax.inject.Provider<GpsLocationProvider> positionSourceProvider,
      javax.inject.Provider<FakePositionProviderFactory> positionFilterProvider) {
    this.module = module;
    this.gpsStatusProvider = gpsStatusProvider;
    this.positionSourceProvider = positionSourceProvider;
    this.positionFilterProvider = positionFilterProvider;
  }
}
