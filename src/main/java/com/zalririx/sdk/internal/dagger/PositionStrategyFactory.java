/*
 * Turns a PositionStabilityFilter, a ServerClock and a CoroutineScope into the strategy package's
 * PositionStrategyFactory by calling SdkModule.createPositionStrategyHandlerFactory. This class
 * has the same simple name as the type it returns, so inside this file the return type must stay
 * fully qualified; otherwise the name would refer to this class. get() resolves the three
 * providers in order and forwards them to provide.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.position.PositionStabilityFilter;

/**
 * Builds com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory via createPositionStrategyHandlerFactory, taking the
 * PositionStabilityFilter type that PositionSourceFactory supplies.
 */
public final class PositionStrategyFactory implements dagger.internal.Factory {
  private final SdkModule module;

  /**
   * Must yield a PositionStabilityFilter, the type PositionSourceFactory builds.
   */
  private final javax.inject.Provider positionSourceProvider;

  /**
   * Must yield the ServerClock, which is passed second.
   */
  private final javax.inject.Provider servicesProvider;

  /**
   * Must yield a kotlinx.coroutines.CoroutineScope, the third argument.
   */
  private final javax.inject.Provider retryPolicyProvider;

  @Override
  public com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory get() {
    return provide(module, (PositionStabilityFilter) positionSourceProvider.get(), (ServerClock) servicesProvider.get(), (kotlinx.coroutines.CoroutineScope) retryPolicyProvider.get());
  }

  public static PositionStrategyFactory create(SdkModule module,
      javax.inject.Provider positionSourceProvider,
      javax.inject.Provider servicesProvider, javax.inject.Provider retryPolicyProvider) {
    return new PositionStrategyFactory(module, positionSourceProvider, servicesProvider, retryPolicyProvider);
  }

  /**
   * Takes ready instances; the kotlinx.coroutines.CoroutineScope goes last, matching the module call.
   */
  public static com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory provide(SdkModule module,
      PositionStabilityFilter stabilityFilter, ServerClock serverClock,
      kotlinx.coroutines.CoroutineScope coroutineScope) {
    // A null from the module raises NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPositionStrategyHandlerFactory(stabilityFilter, serverClock, coroutineScope));
  }

  public PositionStrategyFactory(SdkModule module,
      javax.inject.Provider positionSourceProvider,
      javax.inject.Provider servicesProvider, javax.inject.Provider retryPolicyProvider) {
    this.module = module;
    this.positionSourceProvider = positionSourceProvider;
    this.servicesProvider = servicesProvider;
    this.retryPolicyProvider = retryPolicyProvider;
  }
}
