/*
 * Connects a PositionMonitor, the type LocationServiceFactory builds, and a LocationVerifier to
 * SdkModule.createUserLocationListener, and exposes the result as ClientOptionsStorage. get()
 * resolves the monitor first, then the verifier, and delegates to the static provideUserService.
 */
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

  private final javax.inject.Provider<PositionMonitor> positionMonitorProvider;

  private final javax.inject.Provider<LocationVerifier> locationVerifierProvider;

  @Override
  public ClientOptionsStorage get() {
    // If positionMonitorProvider is an unscoped LocationServiceFactory, each call here builds a
    // new PositionMonitor and resolves its nine dependencies.
    return provideUserService(module, positionMonitorProvider.get(), locationVerifierProvider.get());
  }

  public static UserServiceFactory create(SdkModule module,
      javax.inject.Provider<PositionMonitor> positionMonitorProvider,
      javax.inject.Provider<LocationVerifier> locationVerifierProvider) {
    return new UserServiceFactory(module, positionMonitorProvider, locationVerifierProvider);
  }

  public static ClientOptionsStorage provideUserService(SdkModule module,
      PositionMonitor positionMonitor, LocationVerifier locationVerifier) {
    // The module's result is checked for null before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUserLocationListener(positionMonitor, locationVerifier));
  }

  public UserServiceFactory(SdkModule module,
      javax.inject.Provider<PositionMonitor> positionMonitorProvider,
      javax.inject.Provider<LocationVerifier> locationVerifierProvider) {
    this.module = module;
    this.positionMonitorProvider = positionMonitorProvider;
    this.locationVerifierProvider = locationVerifierProvider;
  }
}
