/*
 * Supplies a LocationSettingsChangeHandler, the input type taken by PositionManagerFactory and
 * PositionServiceFactory, by passing a Context to
 * LocationModule.provideLocationSettingsChangeHandler. get() fetches the Context each time and
 * delegates to the static provide. The class stores only the module and the provider and keeps no
 * built instance.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.internal.services.position.status.LocationSettingsChangeHandler;

public final class PositionStatusFactory implements dagger.internal.Factory {
  private final LocationModule module;

  private final javax.inject.Provider contextProvider;

  @Override
  public LocationSettingsChangeHandler get() {
    return provide(module, (Context) contextProvider.get());
  }

  public static PositionStatusFactory create(LocationModule module,
      javax.inject.Provider contextProvider) {
    return new PositionStatusFactory(module, contextProvider);
  }

  public static LocationSettingsChangeHandler provide(LocationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationSettingsChangeHandler(context));
  }

  public PositionStatusFactory(LocationModule module, javax.inject.Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
