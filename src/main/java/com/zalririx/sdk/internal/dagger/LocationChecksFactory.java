/*
 * Builds a LocationSettingsResolver from a LocationPermissionChecker and a Context through
 * LocationModule.provideLocationSettingsChecker. get() queries the checker provider before the
 * context provider, casts both and forwards them to the static provide. provide throws
 * NullPointerException if the module returns null.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsResolver;

public final class LocationChecksFactory implements dagger.internal.Factory {
  private final LocationModule module;

  /**
   * Must yield a LocationPermissionChecker, the type LocationPermissionCheckerFactory builds. Any
   * other type fails the cast in get.
   */
  private final javax.inject.Provider checkerProvider;

  private final javax.inject.Provider contextProvider;

  @Override
  public LocationSettingsResolver get() {
    return provide(module, (LocationPermissionChecker) checkerProvider.get(), (Context) contextProvider.get());
  }

  public static LocationChecksFactory create(LocationModule module,
      javax.inject.Provider checkerProvider, javax.inject.Provider contextProvider) {
    return new LocationChecksFactory(module, checkerProvider, contextProvider);
  }

  public static LocationSettingsResolver provide(LocationModule module,
      LocationPermissionChecker checker, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationSettingsChecker(checker, context));
  }

  public LocationChecksFactory(LocationModule module,
      javax.inject.Provider checkerProvider, javax.inject.Provider contextProvider) {
    this.module = module;
    this.checkerProvider = checkerProvider;
    this.contextProvider = contextProvider;
  }
}
