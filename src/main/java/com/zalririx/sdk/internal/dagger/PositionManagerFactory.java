/*
 * Builds a LocationPositionProvider through LocationModule.providePlayServicesPositionProvider
 * from seven inputs: a Context, a ServerClock, a LocationVerifier, a LocationPermissionChecker, a
 * LocationSettingsResolver, a LocationStatusHandler and a LocationSettingsChangeHandler. get()
 * pulls each input from its raw provider in that order, casts it and hands the set to the static
 * provide. provide throws NullPointerException if the module returns null. Several input types
 * match those built by sibling factories here, such as LocationChecksFactory for the resolver and
 * PositionStatusMonitorFactory for the status handler.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.position.LocationPositionProvider;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsResolver;
import com.zalririx.sdk.internal.services.position.status.LocationSettingsChangeHandler;
import com.zalririx.sdk.internal.services.position.status.LocationStatusHandler;

public final class PositionManagerFactory implements dagger.internal.Factory {
  private final LocationModule module;

  private final javax.inject.Provider contextProvider;

  /**
   * Must yield a ServerClock, which is passed second after the Context.
   */
  private final javax.inject.Provider servicesProvider;

  /**
   * Must yield a LocationVerifier, which is passed third.
   */
  private final javax.inject.Provider positionProvider;

  private final javax.inject.Provider permissionCheckerProvider;

  /**
   * Must yield a LocationSettingsResolver, the type LocationChecksFactory builds.
   */
  private final javax.inject.Provider checksProvider;

  /**
   * Must yield a LocationStatusHandler. PositionServiceFactory's field of the same name yields a
   * LocationSettingsChangeHandler instead, so copying wiring between the two factories by field
   * name would fail the casts.
   */
  private final javax.inject.Provider statusProvider;

  /**
   * Must yield a LocationSettingsChangeHandler, the last module argument.
   */
  private final javax.inject.Provider statusCheckerProvider;

  @Override
  public LocationPositionProvider get() {
    return provide(
        module, (Context) contextProvider.get(), (ServerClock) servicesProvider.get(), (LocationVerifier) positionProvider.get(), (LocationPermissionChecker) permissionCheckerProvider.get(), (LocationSettingsResolver) checksProvider.get(), (LocationStatusHandler) statusProvider.get(), (LocationSettingsChangeHandler) statusCheckerProvider.get());
  }

  public static PositionManagerFactory create(LocationModule module,
      javax.inject.Provider contextProvider, javax.inject.Provider servicesProvider,
      javax.inject.Provider positionProvider,
      javax.inject.Provider permissionCheckerProvider,
      javax.inject.Provider checksProvider,
      javax.inject.Provider statusProvider,
      javax.inject.Provider statusCheckerProvider) {
    return new PositionManagerFactory(module, contextProvider, servicesProvider, positionProvider, permissionCheckerProvider, checksProvider, statusProvider, statusCheckerProvider);
  }

  public static LocationPositionProvider provide(LocationModule module, Context context,
      ServerClock serverClock, LocationVerifier locationVerifier,
      LocationPermissionChecker checker, LocationSettingsResolver settingsResolver,
      LocationStatusHandler statusHandler,
      LocationSettingsChangeHandler settingsChangeHandler) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePlayServicesPositionProvider(context, serverClock, locationVerifier, checker, settingsResolver, statusHandler, settingsChangeHandler));
  }

  public PositionManagerFactory(LocationModule module, javax.inject.Provider contextProvider,
      javax.inject.Provider servicesProvider, javax.inject.Provider positionProvider,
      javax.inject.Provider permissionCheckerProvider,
      javax.inject.Provider checksProvider,
      javax.inject.Provider statusProvider,
      javax.inject.Provider statusCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.servicesProvider = servicesProvider;
    this.positionProvider = positionProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.checksProvider = checksProvider;
    this.statusProvider = statusProvider;
    this.statusCheckerProvider = statusCheckerProvider;
  }
}
