/*
 * Builds a GpsLocationProvider through LocationModule.provideGpsPositionProvider from a Context, a
 * ServerClock, a LocationVerifier, a LocationPermissionChecker, a LocationStatusHandler, a
 * LocationSettingsChangeHandler and a DispatcherProvider. It takes the same location inputs as
 * PositionManagerFactory, except that a DispatcherProvider replaces the LocationSettingsResolver.
 * get() resolves the providers left to right, casts them and delegates to the static provide.
 * provide rejects a null result with NullPointerException.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.position.GpsLocationProvider;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.status.LocationSettingsChangeHandler;
import com.zalririx.sdk.internal.services.position.status.LocationStatusHandler;
import com.zalririx.sdk.internal.utils.DispatcherProvider;

public final class PositionServiceFactory implements dagger.internal.Factory {
  private final LocationModule module;

  private final javax.inject.Provider contextProvider;

  /**
   * Must yield the ServerClock, which is passed second.
   */
  private final javax.inject.Provider servicesProvider;

  /**
   * Must yield a LocationVerifier, which is passed third.
   */
  private final javax.inject.Provider positionProvider;

  private final javax.inject.Provider permissionCheckerProvider;

  /**
   * Must yield a LocationStatusHandler, the fifth module argument. PositionManagerFactory's
   * statusCheckerProvider yields the other handler type.
   */
  private final javax.inject.Provider statusCheckerProvider;

  /**
   * Must yield a LocationSettingsChangeHandler, the type PositionStatusFactory builds. It is
   * passed sixth.
   */
  private final javax.inject.Provider statusProvider;

  /**
   * Must yield a DispatcherProvider, which is passed last.
   */
  private final javax.inject.Provider utilsProvider;

  @Override
  public GpsLocationProvider get() {
    // A provider of the wrong type fails here with ClassCastException before the module is called.
    return provide(
        module, (Context) contextProvider.get(), (ServerClock) servicesProvider.get(), (LocationVerifier) positionProvider.get(), (LocationPermissionChecker) permissionCheckerProvider.get(), (LocationStatusHandler) statusCheckerProvider.get(), (LocationSettingsChangeHandler) statusProvider.get(), (DispatcherProvider) utilsProvider.get());
  }

  public static PositionServiceFactory create(LocationModule module,
      javax.inject.Provider contextProvider, javax.inject.Provider servicesProvider,
      javax.inject.Provider positionProvider,
      javax.inject.Provider permissionCheckerProvider,
      javax.inject.Provider statusCheckerProvider,
      javax.inject.Provider statusProvider,
      javax.inject.Provider utilsProvider) {
    return new PositionServiceFactory(module, contextProvider, servicesProvider, positionProvider, permissionCheckerProvider, statusCheckerProvider, statusProvider, utilsProvider);
  }

  public static GpsLocationProvider provide(LocationModule module, Context context,
      ServerClock serverClock, LocationVerifier locationVerifier,
      LocationPermissionChecker checker, LocationStatusHandler statusHandler,
      LocationSettingsChangeHandler settingsChangeHandler,
      DispatcherProvider dispatcherProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGpsPositionProvider(context, serverClock, locationVerifier, checker, statusHandler, settingsChangeHandler, dispatcherProvider));
  }

  public PositionServiceFactory(LocationModule module, javax.inject.Provider contextProvider,
      javax.inject.Provider servicesProvider, javax.inject.Provider positionProvider,
      javax.inject.Provider permissionCheckerProvider,
      javax.inject.Provider statusCheckerProvider,
      javax.inject.Provider statusProvider,
      javax.inject.Provider utilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.servicesProvider = servicesProvider;
    this.positionProvider = positionProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.statusCheckerProvider = statusCheckerProvider;
    this.statusProvider = statusProvider;
    this.utilsProvider = utilsProvider;
  }
}
