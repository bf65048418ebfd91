/*
 * Produces a LocationPermissionChecker, the input type taken by LocationChecksFactory,
 * PositionManagerFactory and PositionServiceFactory, by passing a Context to
 * LocationModule.provideLocationPermissionChecker. The class keeps no built instance, so each
 * get() returns whatever the module returns for that call.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

public final class LocationPermissionCheckerFactory implements dagger.internal.Factory {
  private final LocationModule module;

  private final javax.inject.Provider contextProvider;

  @Override
  public LocationPermissionChecker get() {
    return provide(module, (Context) contextProvider.get());
  }

  public static LocationPermissionCheckerFactory create(LocationModule module,
      javax.inject.Provider contextProvider) {
    return new LocationPermissionCheckerFactory(module, contextProvider);
  }

  public static LocationPermissionChecker provide(LocationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationPermissionChecker(context));
  }

  public LocationPermissionCheckerFactory(LocationModule module,
      javax.inject.Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
