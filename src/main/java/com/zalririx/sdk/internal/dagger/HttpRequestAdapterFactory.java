/*
 * Supplies a JourneyAdapter to Dagger. get() reads five providers for a Retrofit client, a
 * NamedStore, a UuidSource, the TelemetryService and a CoroutineScope, and casts each. It passes
 * them with the ApiModule to provideJourneyAdapter, which calls the module's provideTrackingApi
 * and rejects null. The factory stores providers only and creates nothing until get() is called.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.JourneyAdapter;
import com.zalririx.sdk.internal.telemetry.TelemetryService;
import com.zalririx.sdk.internal.utils.NamedStore;
import com.zalririx.sdk.internal.utils.UuidSource;

public final class HttpRequestAdapterFactory implements dagger.internal.Factory {
    /**
     * Yields the Retrofit client, and a value of another type fails at its cast in get().
     */
    private final javax.inject.Provider apiClientProvider;
    private final javax.inject.Provider coroutineScopeProvider;
    private final ApiModule module;
    private final javax.inject.Provider namedStoreProvider;
    private final javax.inject.Provider telemetryServiceProvider;
    private final javax.inject.Provider uuidSourceProvider;

    @Override
    public JourneyAdapter get() {
        // The argument order here follows the signature of provideJourneyAdapter, not the order
        // the fields are declared in. Any reordering must match that method.
        return provideJourneyAdapter(this.module, (retrofit2.Retrofit) this.apiClientProvider.get(), (NamedStore) this.namedStoreProvider.get(), (UuidSource) this.uuidSourceProvider.get(), (TelemetryService) this.telemetryServiceProvider.get(), (kotlinx.coroutines.CoroutineScope) this.coroutineScopeProvider.get());
    }

    /**
     * All five providers share the type javax.inject.Provider, so keep this order in step with the constructor. A
     * swap surfaces only at the casts in get().
     */
    public static HttpRequestAdapterFactory create(ApiModule module, javax.inject.Provider apiClientProvider, javax.inject.Provider namedStoreProvider, javax.inject.Provider uuidSourceProvider, javax.inject.Provider telemetryServiceProvider, javax.inject.Provider coroutineScopeProvider) {
        return new HttpRequestAdapterFactory(module, apiClientProvider, namedStoreProvider, uuidSourceProvider, telemetryServiceProvider, coroutineScopeProvider);
    }

    public static JourneyAdapter provideJourneyAdapter(ApiModule instance, retrofit2.Retrofit apiClient, NamedStore namedStore, UuidSource uuidSource, TelemetryService telemetryService, kotlinx.coroutines.CoroutineScope scope) {
        // The module method is named provideTrackingApi yet must return a JourneyAdapter.
        // checkNotNullFromProvides throws if it returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTrackingApi(apiClient, namedStore, uuidSource, telemetryService, scope));
    }

    /**
     * Parameters are stored one to one, and each provider is read only later, in get().
     */
    public HttpRequestAdapterFactory(ApiModule module, javax.inject.Provider apiClientProvider, javax.inject.Provider namedStoreProvider, javax.inject.Provider uuidSourceProvider, javax.inject.Provider telemetryServiceProvider, javax.inject.Provider coroutineScopeProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.namedStoreProvider = namedStoreProvider;
        this.uuidSourceProvider = uuidSourceProvider;
        this.telemetryServiceProvider = telemetryServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }
}
