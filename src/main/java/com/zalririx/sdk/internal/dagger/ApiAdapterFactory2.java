/*
 * Supplies a TrackingParametersAdapter to Dagger from a Retrofit client. The client is pulled from
 * the provider on every get() and handed, with the ApiModule, to the static provider method.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter;

public final class ApiAdapterFactory2 implements dagger.internal.Factory {
    private final ApiModule module;
    private final javax.inject.Provider provider;

    @Override
    public TrackingParametersAdapter get() {
        return provideTrackingParametersAdapter(this.module, (retrofit2.Retrofit) this.provider.get());
    }

    public static ApiAdapterFactory2 create(ApiModule module, javax.inject.Provider provider) {
        return new ApiAdapterFactory2(module, provider);
    }

    public static TrackingParametersAdapter provideTrackingParametersAdapter(ApiModule instance, retrofit2.Retrofit apiClient) {
        // Delegates to the module's provideUserApi, whose result must be a
        // TrackingParametersAdapter for this line to compile. A null result throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserApi(apiClient));
    }

    public ApiAdapterFactory2(ApiModule module, javax.inject.Provider provider) {
        this.module = module;
        this.provider = provider;
    }
}
