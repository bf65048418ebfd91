/*
 * Supplies a TokenNotifier built by SdkModule.createAuthTokenStorage from the SDK parameters and
 * two other TokenNotifier instances. get() resolves the three providers and passes them straight
 * to provideDispatcher, which rejects a null result from the module.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.utils.TokenNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DispatcherWithParametersFactory implements Factory<TokenNotifier> {
  private final SdkModule module;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  /**
   * firstDispatcherProvider and secondDispatcherProvider share one type, so only position tells
   * them apart: whichever is passed first to create or the constructor reaches
   * createAuthTokenStorage as firstDispatcher, and swapping the two arguments swaps their roles
   * without any compile error.
   */
  private final Provider<TokenNotifier> firstDispatcherProvider;

  private final Provider<TokenNotifier> secondDispatcherProvider;

  @Override
  public TokenNotifier get() {
    // Providers are resolved left to right, parameters first, each time get() runs.
    return provideDispatcher(module, parametersProvider.get(), firstDispatcherProvider.get(), secondDispatcherProvider.get());
  }

  public static DispatcherWithParametersFactory create(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<TokenNotifier> firstDispatcherProvider,
      Provider<TokenNotifier> secondDispatcherProvider) {
    return new DispatcherWithParametersFactory(module, parametersProvider, firstDispatcherProvider, secondDispatcherProvider);
  }

  public static TokenNotifier provideDispatcher(SdkModule instance,
      ZalririxSdkParameters parameters, TokenNotifier firstDispatcher,
      TokenNotifier secondDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.createAuthTokenStorage(parameters, firstDispatcher, secondDispatcher));
  }

  public DispatcherWithParametersFactory(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<TokenNotifier> firstDispatcherProvider,
      Provider<TokenNotifier> secondDispatcherProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.firstDispatcherProvider = firstDispatcherProvider;
    this.secondDispatcherProvider = secondDispatcherProvider;
  }
}
