/*
 * Supplies a ServerClockInterceptor by giving the ServerClock to
 * SdkModule.createServerClockInterceptor. get() resolves the clock provider and routes through the
 * static provideServerClockInterceptor, which also serves callers that already hold a clock.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import com.zalririx.sdk.internal.services.ServerClock;

public final class AuthInterceptorFactory implements dagger.internal.Factory<ServerClockInterceptor> {
  private final SdkModule module;

  private final javax.inject.Provider<ServerClock> serverClockProvider;

  @Override
  public ServerClockInterceptor get() {
    return provideServerClockInterceptor(module, serverClockProvider.get());
  }

  public static AuthInterceptorFactory create(SdkModule module,
      javax.inject.Provider<ServerClock> serverClockProvider) {
    return new AuthInterceptorFactory(module, serverClockProvider);
  }

  public static ServerClockInterceptor provideServerClockInterceptor(SdkModule module,
      ServerClock serverClock) {
    // Fails with a NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createServerClockInterceptor(serverClock));
  }

  public AuthInterceptorFactory(SdkModule module, javax.inject.Provider<ServerClock> serverClockProvider) {
    this.module = module;
    this.serverClockProvider = serverClockProvider;
  }
}
