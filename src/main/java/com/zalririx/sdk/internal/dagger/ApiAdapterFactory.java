package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.StationApi;

public final class ApiAdapterFactory implements dagger.internal.Factory {
    private final ApiModule module;
    private final javax.inject.Provider provider;

    /**
     * The provider is resolved on each call and cast to retrofit2.Retrofit. A provider of any other type fails
     * here with ClassCastException.
     */
    @Override
    public StationApi get() {
        return provideApiAdapter(this.module, (retrofit2.Retrofit) this.provider.get());
    }

    public static ApiAdapterFactory create(ApiModule module, javax.inject.Provider provider) {
        return new ApiAdapterFactory(module, provider);
    }

    /**
     * Static counterpart of get() for callers that already hold an api client.
     */
    public static StationApi provideApiAdapter(ApiModule instance, retrofit2.Retrofit apiClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStationApi(apiClient));
    }

    public ApiAdapterFactory(ApiModule module, javax.inject.Provider provider) {
        this.module = module;
        this.provider = provider;
    }
}
