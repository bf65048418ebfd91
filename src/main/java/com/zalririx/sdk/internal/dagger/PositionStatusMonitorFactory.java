/*
 * Supplies a LocationStatusHandler from a Context and an Android Handler through
 * LocationModule.provideLocationStatusHandler. get() queries the context provider first, then the
 * handler provider, and passes both to the static provide. provide throws NullPointerException
 * when the module returns null.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import android.os.Handler;

import com.zalririx.sdk.internal.services.position.status.LocationStatusHandler;

public final class PositionStatusMonitorFactory implements dagger.internal.Factory {
  private final LocationModule module;

  private final javax.inject.Provider contextProvider;

  /**
   * Must yield an android.os.Handler. Android ties each Handler to one Looper, and that Looper's
   * thread runs whatever is posted through it.
   */
  private final javax.inject.Provider handlerProvider;

  @Override
  public LocationStatusHandler get() {
    return provide(module, (Context) contextProvider.get(), (Handler) handlerProvider.get());
  }

  public static PositionStatusMonitorFactory create(LocationModule module,
      javax.inject.Provider contextProvider, javax.inject.Provider handlerProvider) {
    return new PositionStatusMonitorFactory(module, contextProvider, handlerProvider);
  }

  public static LocationStatusHandler provide(LocationModule module, Context context,
      Handler handler) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationStatusHandler(context, handler));
  }

  public PositionStatusMonitorFactory(LocationModule module, javax.inject.Provider contextProvider,
      javax.inject.Provider handlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }
}
