package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.PositionMonitor;
import com.zalririx.sdk.internal.services.user.ClientOptionsStorage;

/**
 * Supplies a ClientOptionsStorage through SdkModule.createUserLocationListener, built from a
 * PositionMonitor and a LocationVerifier.
 */
public final class UserServiceFactory implements dagger.internal.Factory<ClientOptionsStorage> {
  private final SdkModule module;

  private final javax.inject.Provider<PositionMonitor> locationServiceProvider;

  private final javax.inject.Provider<LocationVerifier> positionProvider;

  @Override
  public ClientOptionsStorage get() {
    return provideUserService(module, locationServiceProvider.get(), positionProvider.get());
  }

  public static UserServiceFactory create(SdkModule module,
      javax.inject.Provider<PositionMonitor> locationServiceProvider,
      javax.inject.Provider<LocationVerifier> positionProvider) {
    return new UserServiceFactory(module, locationServiceProvider, positionProvider);
  }

  public static ClientOptionsStorage provideUserService(SdkModule module,
      PositionMonitor locationService, LocationVerifier positionProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUserLocationListener(locationService, positionProvider));
  }

  public UserServiceFactory(SdkModule module,
      javax.inject.Provider<PositionMonitor> locationServiceProvider,
      javax.inject.Provider<LocationVerifier> positionProvider) {
    this.module = module;
    this.locationServiceProvider = locationServiceProvider;
    this.positionProvider = positionProvider;
  }
}
