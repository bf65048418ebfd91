/*
 * Dagger factory that builds a PlayServicesInfo from a FingerprintCollector and a Context. get()
 * asks both providers for a value and calls newInstance, which invokes the constructor directly.
 * create only wraps the two providers. Nothing is cached here, so each get() yields a new
 * PlayServicesInfo.
 */
package com.zalririx.sdk.internal.utils;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.zalririx.sdk.internal.services.fingerprint.FingerprintCollector;

public final class FingerprinterFactory implements Factory<PlayServicesInfo> {
  private final Provider<FingerprintCollector> fingerprintServiceProvider;

  private final Provider<Context> contextProvider;

  public FingerprinterFactory(Provider<FingerprintCollector> fingerprintServiceProvider,
      Provider<Context> contextProvider) {
    this.fingerprintServiceProvider = fingerprintServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayServicesInfo get() {
    // The collector provider is queried before the context provider, matching the constructor's
    // argument order.
    return newInstance(fingerprintServiceProvider.get(), contextProvider.get());
  }

  public static FingerprinterFactory create(Provider<FingerprintCollector> fingerprintServiceProvider,
      Provider<Context> contextProvider) {
    return new FingerprinterFactory(fingerprintServiceProvider, contextProvider);
  }

  public static PlayServicesInfo newInstance(FingerprintCollector fingerprintService,
      Context context) {
    return new PlayServicesInfo(fingerprintService, context);
  }
}
