/*
 * Supplies a TelemetryHttpAdapter to Dagger. get() takes a Retrofit client from the provider and
 * passes it with the SdkModule to provideAdapter, which delegates to createTelemetryHttpAdapter
 * and rejects a null result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TelemetryHttpAdapter;

public final class AdapterFactory4 implements dagger.internal.Factory {
    private final SdkModule module;
    private final javax.inject.Provider provider;

    @Override
    public TelemetryHttpAdapter get() {
        // A provider that yields anything but Retrofit fails here with ClassCastException, while
        // null passes the cast.
        return provideAdapter(this.module, (retrofit2.Retrofit) this.provider.get());
    }

    public static AdapterFactory4 create(SdkModule module, javax.inject.Provider provider) {
        return new AdapterFactory4(module, provider);
    }

    public static TelemetryHttpAdapter provideAdapter(SdkModule instance, retrofit2.Retrofit apiClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTelemetryHttpAdapter(apiClient));
    }

    public AdapterFactory4(SdkModule module, javax.inject.Provider provider) {
        this.module = module;
        this.provider = provider;
    }
}
