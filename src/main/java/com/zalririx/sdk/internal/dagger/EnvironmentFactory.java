/*
 * Provides the ServerClock that several other factories in this package take as input, by handing
 * an InfoHttpAdapter to SdkModule.createServerClock.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter;
import com.zalririx.sdk.internal.services.ServerClock;

/**
 * Supplies the ServerClock from SdkModule.createServerClock. Its only dependency is an
 * InfoHttpAdapter, resolved on each get().
 */
public final class EnvironmentFactory implements dagger.internal.Factory<ServerClock> {
  private final SdkModule module;

  private final javax.inject.Provider<InfoHttpAdapter> httpAdapterProvider;

  @Override
  public ServerClock get() {
    return provideEnvironment(module, httpAdapterProvider.get());
  }

  public static EnvironmentFactory create(SdkModule module,
      javax.inject.Provider<InfoHttpAdapter> httpAdapterProvider) {
    return new EnvironmentFactory(module, httpAdapterProvider);
  }

  public static ServerClock provideEnvironment(SdkModule module, InfoHttpAdapter httpAdapter) {
    // The Dagger check turns a null clock from the module into a NullPointerException. Because
    // this factory does not cache, whether one clock is shared depends on how it is scoped where
    // it is used.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createServerClock(httpAdapter));
  }

  public EnvironmentFactory(SdkModule module,
      javax.inject.Provider<InfoHttpAdapter> httpAdapterProvider) {
    this.module = module;
    this.httpAdapterProvider = httpAdapterProvider;
  }
}
