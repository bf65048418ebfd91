/*
 * Supplies a BeOutService2 by pulling a TrackersManager2, a JourneyTrackingImpl and a ServerClock
 * from three providers and handing them to SdkModule.createBeOutTrackingServicePort. get()
 * resolves the inputs and delegates to the static provide, which can also be called directly with
 * ready instances. create and the constructor only store the module and the providers.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.beout.BeOutService2;
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl;
import com.zalririx.sdk.internal.services.tracking.TrackersManager2;

public final class BeOutClientFactory implements dagger.internal.Factory {
  private final SdkModule module;

  private final javax.inject.Provider trackingProvider;

  private final javax.inject.Provider journeyTrackingProvider;

  private final javax.inject.Provider servicesProvider;

  @Override
  public BeOutService2 get() {
    // Java evaluates arguments left to right, so the tracking, journey and clock providers are
    // queried in that order on every call. Nothing is cached here, and a provider that yields
    // another type throws ClassCastException.
    return provide(module, (TrackersManager2) trackingProvider.get(), (JourneyTrackingImpl) journeyTrackingProvider.get(), (ServerClock) servicesProvider.get());
  }

  public static BeOutClientFactory create(SdkModule module,
      javax.inject.Provider trackingProvider,
      javax.inject.Provider journeyTrackingProvider,
      javax.inject.Provider servicesProvider) {
    return new BeOutClientFactory(module, trackingProvider, journeyTrackingProvider, servicesProvider);
  }

  public static BeOutService2 provide(SdkModule module, TrackersManager2 trackersManager,
      JourneyTrackingImpl journeyTracking, ServerClock serverClock) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // passing the null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBeOutTrackingServicePort(trackersManager, journeyTracking, serverClock));
  }

  public BeOutClientFactory(SdkModule module, javax.inject.Provider trackingProvider,
      javax.inject.Provider journeyTrackingProvider,
      javax.inject.Provider servicesProvider) {
    this.module = module;
    this.trackingProvider = trackingProvider;
    this.journeyTrackingProvider = journeyTrackingProvider;
    this.servicesProvider = servicesProvider;
  }
}
