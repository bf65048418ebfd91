/*
 * Supplies an android Handler by passing the current Context from its provider to
 * AppModule.provideHandler, and asks the module again on every get() call.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HandlerProvider implements Factory<Handler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public Handler get() {
    return provideHandler(module, contextProvider.get());
  }

  public static HandlerProvider create(AppModule module, Provider<Context> contextProvider) {
    return new HandlerProvider(module, contextProvider);
  }

  public static Handler provideHandler(AppModule instance, Context context) {
    // A null Handler from the module fails here with a NullPointerException rather than reaching
    // the code that injected it.
    return Preconditions.checkNotNull(instance.provideHandler (context));
  }

  public HandlerProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
