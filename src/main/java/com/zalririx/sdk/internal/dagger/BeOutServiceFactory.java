/*
 * Builds the public BeOutService from six inputs, passed in this order to
 * SdkModule.createBeOutService: a Retrofit client, a BeOutService2 of the type BeOutClientFactory
 * builds, a Ticker, a MutableSharedFlow, a CoroutineScope and a DispatcherProvider. get() casts
 * each provider's result and forwards it to the static provide. The providers are raw, so only
 * argument position ties each field to its parameter.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.beout.BeOutService;
import com.zalririx.sdk.internal.services.beout.BeOutService2;
import com.zalririx.sdk.internal.services.scheduling.Ticker;
import com.zalririx.sdk.internal.utils.DispatcherProvider;

public final class BeOutServiceFactory implements dagger.internal.Factory {
  private final SdkModule module;

  /**
   * Yields the retrofit2.Retrofit instance, which is passed first to the module as apiClient.
   */
  private final javax.inject.Provider tokenProvider;

  private final javax.inject.Provider beOutClientProvider;

  private final javax.inject.Provider schedulerProvider;

  /**
   * Must yield an kotlinx.coroutines.flow.MutableSharedFlow, passed fourth to createBeOutService.
   */
  private final javax.inject.Provider rjProvider;

  /**
   * Must yield a kotlinx.coroutines.CoroutineScope. get casts it and passes it fifth, just before
   * the DispatcherProvider.
   */
  private final javax.inject.Provider retryPolicyProvider;

  private final javax.inject.Provider dispatcherProvider;

  @Override
  public BeOutService get() {
    return provide(
        module, (retrofit2.Retrofit) tokenProvider.get(), (BeOutService2) beOutClientProvider.get(), (Ticker) schedulerProvider.get(), (kotlinx.coroutines.flow.MutableSharedFlow) rjProvider.get(), (kotlinx.coroutines.CoroutineScope) retryPolicyProvider.get(), (DispatcherProvider) dispatcherProvider.get());
  }

  public static BeOutServiceFactory create(SdkModule module,
      javax.inject.Provider tokenProvider, javax.inject.Provider beOutClientProvider,
      javax.inject.Provider schedulerProvider, javax.inject.Provider rjProvider,
      javax.inject.Provider retryPolicyProvider,
      javax.inject.Provider dispatcherProvider) {
    return new BeOutServiceFactory(module, tokenProvider, beOutClientProvider, schedulerProvider, rjProvider, retryPolicyProvider, dispatcherProvider);
  }

  public static BeOutService provide(SdkModule module, retrofit2.Retrofit apiClient,
      BeOutService2 beOutClient, Ticker ticker, kotlinx.coroutines.flow.MutableSharedFlow flowCollector,
      kotlinx.coroutines.CoroutineScope coroutineScope,
      DispatcherProvider dispatcherProvider) {
    // When createBeOutService returns null, checkNotNullFromProvides throws NullPointerException,
    // so callers never receive a null BeOutService.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBeOutService(apiClient, beOutClient, ticker, flowCollector, coroutineScope, dispatcherProvider));
  }

  public BeOutServiceFactory(SdkModule module, javax.inject.Provider tokenProvider,
      javax.inject.Provider beOutClientProvider, javax.inject.Provider schedulerProvider,
      javax.inject.Provider rjProvider, javax.inject.Provider retryPolicyProvider,
      javax.inject.Provider dispatcherProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.beOutClientProvider = beOutClientProvider;
    this.schedulerProvider = schedulerProvider;
    this.rjProvider = rjProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }
}
