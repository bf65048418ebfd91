package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import com.zalririx.sdk.internal.services.ServerClock;

/**
 * Supplies a ServerClockInterceptor. The module method called is createCustomHeadersInterceptor,
 * and its only input is the ServerClock.
 */
public final class AuthInterceptorFactory implements dagger.internal.Factory<ServerClockInterceptor> {
  private final SdkModule module;

  private final javax.inject.Provider<ServerClock> environmentProvider;

  @Override
  public ServerClockInterceptor get() {
    return provideServerClockInterceptor(module, environmentProvider.get());
  }

  public static AuthInterceptorFactory create(SdkModule module,
      javax.inject.Provider<ServerClock> environmentProvider) {
    return new AuthInterceptorFactory(module, environmentProvider);
  }

  public static ServerClockInterceptor provideServerClockInterceptor(SdkModule module,
      ServerClock environment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createServerClockInterceptor(environment));
  }

  public AuthInterceptorFactory(SdkModule module, javax.inject.Provider<ServerClock> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }
}
