package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;
import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.position.LocationPositionProvider;
import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsResolver;
import com.zalririx.sdk.internal.services.position.status.LocationSettingsChangeHandler;
import com.zalririx.sdk.internal.services.position.status.LocationStatusHandler;

/**
 * Builds a LocationPositionProvider via providePlayServicesPositionProvider. Unlike
 * PositionServiceFactory, it takes a LocationSettingsResolver and no DispatcherProvider.
 */
public final class PositionManagerFactory implements Mh.f_2 {
  private final LocationModule module;

  private final ai.a_2 contextProvider;

  private final ai.a_2 servicesProvider;

  private final ai.a_2 positionProvider;

  private final ai.a_2 permissionCheckerProvider;

  private final ai.a_2 checksProvider;

  /**
   * Must yield a LocationStatusHandler, and statusCheckerProvider a LocationSettingsChangeHandler.
   * This is the reverse of the same field names in PositionServiceFactory, so copying wiring
   * between the two swaps them.
   */
  private final ai.a_2 statusProvider;

  private final ai.a_2 statusCheckerProvider;

  /**
   * All seven providers are queried left to right on every call, and nothing is cached. A
   * mismatched provider fails only here, with ClassCastException.
   */
  @Override
  public LocationPositionProvider get() {
    return provide(
        module, (Context) contextProvider.get(), (ServerClock) servicesProvider.get(), (LocationVerifier) positionProvider.get(), (LocationPermissionChecker) permissionCheckerProvider.get(), (LocationSettingsResolver) checksProvider.get(), (LocationStatusHandler) statusProvider.get(), (LocationSettingsChangeHandler) statusCheckerProvider.get());
  }

  public static PositionManagerFactory create(LocationModule module,
      ai.a_2 contextProvider, ai.a_2 servicesProvider,
      ai.a_2 positionProvider,
      ai.a_2 permissionCheckerProvider,
      ai.a_2 checksProvider,
      ai.a_2 statusProvider,
      ai.a_2 statusCheckerProvider) {
    return new PositionManagerFactory(module, contextProvider, servicesProvider, positionProvider, permissionCheckerProvider, checksProvider, statusProvider, statusCheckerProvider);
  }

  public static LocationPositionProvider provide(LocationModule module, Context context,
      ServerClock serverClock, LocationVerifier locationVerifier,
      LocationPermissionChecker checker, LocationSettingsResolver settingsResolver,
      LocationStatusHandler statusHandler,
      LocationSettingsChangeHandler settingsChangeHandler) {
    return (LocationPositionProvider) Mh.e_2.c(module.providePlayServicesPositionProvider(context, serverClock, locationVerifier, checker, settingsResolver, statusHandler, settingsChangeHandler));
  }

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public PositionManagerFactory(LocationModule module, ai.a_2 contextProvider,
      ai.a_2 servicesProvider, ai.a_2 positionProvider,
      ai.a_2 permissionCheckerProvider,
      ai.a_2 checksProvider,
      ai.a_2 statusProvider,
      ai.a_2 statusCheckerProvider) {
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
