/*
 * Builds the EventsHttpAdapter through SdkModule.createEventsHttpAdapter, resolving its four
 * dependencies from providers at each get() call rather than at construction.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter;
import com.zalririx.sdk.internal.services.ServerClock;
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher;
import com.zalririx.sdk.internal.utils.NamedStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies EventsHttpAdapter built from an Retrofit, a ServerClock, a NamedStore and a
 * TelemetryFlusher.
 */
public final class HttpAdapterFactory2 implements Factory<EventsHttpAdapter> {
  private final SdkModule module;

  /**
   * clientProvider yields the Retrofit instance, the same type TokenInterceptorClientFactory
   * supplies.
   */
  private final Provider<Retrofit> clientProvider;

  /**
   * Despite its name, serviceProvider supplies the ServerClock that is passed as the module's
   * second argument.
   */
  private final Provider<ServerClock> serviceProvider;

  /**
   * utilsProvider supplies the NamedStore, passed third.
   */
  private final Provider<NamedStore> utilsProvider;

  private final Provider<TelemetryFlusher> telemetryProvider;

  @Override
  public EventsHttpAdapter get() {
    // Arguments are evaluated left to right, so the Retrofit provider is asked first and the
    // TelemetryFlusher provider last; a provider that throws stops the later ones from being
    // asked.
    return provideHttpAdapter(module, clientProvider.get(), serviceProvider.get(), utilsProvider.get(), telemetryProvider.get());
  }

  public static HttpAdapterFactory2 create(SdkModule module,
      Provider<Retrofit> clientProvider, Provider<ServerClock> serviceProvider,
      Provider<NamedStore> utilsProvider, Provider<TelemetryFlusher> telemetryProvider) {
    return new HttpAdapterFactory2(module, clientProvider, serviceProvider, utilsProvider, telemetryProvider);
  }

  public static EventsHttpAdapter provideHttpAdapter(SdkModule instance, Retrofit client,
      ServerClock serverClock, NamedStore namedStore, TelemetryFlusher telemetryFlusher) {
    // A null adapter from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createEventsHttpAdapter(client, serverClock, namedStore, telemetryFlusher));
  }

  public HttpAdapterFactory2(SdkModule module,
      Provider<Retrofit> clientProvider, Provider<ServerClock> serviceProvider,
      Provider<NamedStore> utilsProvider, Provider<TelemetryFlusher> telemetryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.serviceProvider = serviceProvider;
    this.utilsProvider = utilsProvider;
    this.telemetryProvider = telemetryProvider;
  }
}
