/*
 * Dagger factory that builds a FingerprintCollector from an injected DispatcherProvider.
 */
package com.zalririx.sdk.internal.services.fingerprint;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.zalririx.sdk.internal.utils.DispatcherProvider;

public final class FingerprintFactory implements Factory<FingerprintCollector> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public FingerprintFactory(Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FingerprintCollector get() {
    // Resolves the provider on every call, so each get yields a new collector bound to whatever
    // DispatcherProvider the provider returns then.
    return newInstance(dispatcherProvider.get());
  }

  public static FingerprintFactory create(Provider<DispatcherProvider> dispatcherProvider) {
    // Each create call returns a separate factory instance; no holder caches it.
    return new FingerprintFactory(dispatcherProvider);
  }

  public static FingerprintCollector newInstance(DispatcherProvider dispatcherProvider) {
    return new FingerprintCollector(dispatcherProvider);
  }
}
