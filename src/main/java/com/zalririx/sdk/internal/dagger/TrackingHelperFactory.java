/*
 * Supplies a TrackingHelper by passing a ServerClock, a RemoteSource and an EventsSqliteAdapter to
 * SdkModule.createTrackerMetricsHelper. get() resolves the three providers in that order on every
 * call, and provideTrackingHelper rejects a null result with NullPointerException.
 * TrackingOrchestratorFactory takes this type as its trackingHelper input.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.sqlite.EventsSqliteAdapter;
import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper;
import com.zalririx.sdk.internal.utils.RemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingHelperFactory implements Factory<TrackingHelper> {
  private final SdkModule module;

  /**
   * serviceProvider yields the ServerClock, passed first.
   */
  private final Provider<ServerClock> serviceProvider;

  /**
   * utilsProvider yields the RemoteSource, passed second.
   */
  private final Provider<RemoteSource> utilsProvider;

  /**
   * adapterProvider yields the EventsSqliteAdapter, the type SqliteAdapterFactory supplies.
   */
  private final Provider<EventsSqliteAdapter> adapterProvider;

  @Override
  public TrackingHelper get() {
    return provideTrackingHelper(module, serviceProvider.get(), utilsProvider.get(), adapterProvider.get());
  }

  public static TrackingHelperFactory create(SdkModule module,
      Provider<ServerClock> serviceProvider, Provider<RemoteSource> utilsProvider,
      Provider<EventsSqliteAdapter> adapterProvider) {
    return new TrackingHelperFactory(module, serviceProvider, utilsProvider, adapterProvider);
  }

  public static TrackingHelper provideTrackingHelper(SdkModule instance, ServerClock serverClock,
      RemoteSource remoteSource, EventsSqliteAdapter adapter) {
    // The module method called is createTrackerMetricsHelper, so changes to how the helper is
    // built belong in SdkModule rather than here.
    return Preconditions.checkNotNullFromProvides(instance.createTrackerMetricsHelper(serverClock, remoteSource, adapter));
  }

  public TrackingHelperFactory(SdkModule module,
      Provider<ServerClock> serviceProvider, Provider<RemoteSource> utilsProvider,
      Provider<EventsSqliteAdapter> adapterProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.utilsProvider = utilsProvider;
    this.adapterProvider = adapterProvider;
  }
}
